/*
 * Holds one evaluated character with its pinyin and a status code. It moves through a Parcel by
 * writing word, pinyin and status in that order, and the Parcel constructor reads them back in the
 * same order.
 */
package com.cyrarix.mandarin.data.model

import android.os.Parcel
import android.os.Parcelable

class SyllableResult : Parcelable {
    var word: String
    var pinyin: String?

    /**
     * 音节测评结果状态码
     */
    var status: Int

    constructor(word: String, pinyin: String?, status: Int) {
        this.word = word
        this.pinyin = pinyin
        this.status = status
    }

    /**
     * The no-argument form gives an empty word, an empty (not null) pinyin and status 0.
     */
    constructor() : this("", "", 0)

    protected constructor(`in`: Parcel) {
        // word is non-null, so the string written for it is never null; pinyin may be null, and
        // readString returns null for it, so it needs no !!.
        this.word = `in`.readString()!!
        this.pinyin = `in`.readString()
        this.status = `in`.readInt()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.word)
        dest.writeString(this.pinyin)
        dest.writeInt(this.status)
    }

    companion object CREATOR : Parcelable.Creator<SyllableResult> {
        override fun createFromParcel(parcel: Parcel): SyllableResult {
            return SyllableResult(parcel)
        }

        override fun newArray(size: Int): Array<SyllableResult?> {
            return arrayOfNulls(size)
        }
    }
}
