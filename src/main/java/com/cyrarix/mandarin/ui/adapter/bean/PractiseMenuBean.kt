/*
 * Holds one practice menu entry made of a title, an index, an optional score and an unlock flag,
 * and flattens it into a Parcel by hand. writeToParcel and Creator.createFromParcel must handle
 * the fields in the same order: title, index, a score-present flag, the score, then the unlock
 * flag as an int.
 */
package com.cyrarix.mandarin.ui.adapter.bean

import android.os.Parcel
import android.os.Parcelable

class PractiseMenuBean(
    var title: String?,
    var index: Int = 0,
    var score: Float?,
    var isUnLock: Boolean = false,
) : Parcelable {
    constructor() : this(null, 0, null, false)
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(index)
        // A 0 marks a missing score and no float follows it; a score of 3.5 writes 1 then 3.5, and
        // the reader checks this flag before reading the float.
        if (score == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(score!!)
        }
        out.writeInt(if (isUnLock) 1 else 0)
    }

    class Creator : Parcelable.Creator<PractiseMenuBean> {
        /**
         * Kotlin evaluates these arguments left to right, so the reads run in the same order as
         * the writes.
         */
        override fun createFromParcel(parcel: Parcel): PractiseMenuBean {
            return PractiseMenuBean(
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PractiseMenuBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PractiseMenuBean> = Creator()
    }
}
