/*
 * Wraps a list of syllable results and flattens it into a Parcel as a count followed by each
 * element. The Parcel constructor rebuilds the list by reading that count and calling
 * SyllableResult's CREATOR once per entry, so the element format is set entirely by
 * SyllableResult.
 */
package com.cyrarix.mandarin.data.model

import android.os.Parcel
import android.os.Parcelable

class WordResult : Parcelable {
    val list: List<SyllableResult>

    constructor(list: List<SyllableResult>) {
        this.list = list
    }

    /**
     * There is no presence flag, because list is non-null; an empty list writes and reads only a
     * count of 0.
     */
    protected constructor(`in`: Parcel) {
        val size = `in`.readInt()
        val list = mutableListOf<SyllableResult>()
        for (i in 0 until size) {
            val syllableResult = SyllableResult.CREATOR.createFromParcel(`in`)
            list.add(syllableResult)
        }
        this.list = list
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        list.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WordResult> {
        override fun createFromParcel(parcel: Parcel): WordResult {
            return WordResult(parcel)
        }

        override fun newArray(size: Int): Array<WordResult?> {
            return arrayOfNulls(size)
        }
    }
}
