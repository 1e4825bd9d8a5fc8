/*
 * Parcelable model of a read-aloud essay: audio URL, title, text, text and pinyin string lists,
 * and a nested list of per-character entries. writeToParcel and the Parcel constructor must mirror
 * each other field for field: three strings, two string lists, then a presence flag and, when the
 * list is present, a count followed by each DataBean's word, pinyin and tagging int. Adding,
 * removing or reordering a field on one side without the other shifts every later read onto the
 * wrong data.
 */
package com.cyrarix.mandarin.data.model

import android.os.Parcel
import android.os.Parcelable

class EssayBean(
    var voiceUrl: String?,
    var title: String?,
    var text: String?,
    var textList: List<String>?,
    var pinyinList: List<String>?,
    var monosyllableBeans: List<DataBean>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(voiceUrl)
        dest.writeString(title)
        dest.writeString(text)
        dest.writeStringList(textList)
        dest.writeStringList(pinyinList)
        // The 0/1 marker separates a null list from an empty one: an empty list writes 1 and then
        // size 0, and reads back as an empty list, not null.
        if (monosyllableBeans == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = monosyllableBeans!!.size
            dest.writeInt(size)
            for (j in 0 until size) {
                monosyllableBeans!![j].writeToParcel(dest, flags)
            }
        }
    }

    class DataBean(var word: String, var pinyin: String, var tagging: Boolean) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "DataBean(word='$word', pinyin='$pinyin', tagging=$tagging)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(word)
            dest.writeString(pinyin)
            dest.writeInt(if (tagging) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(parcel)
            }

            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * readString()!! throws if a null string was written; the non-null word and pinyin
         * properties keep that from happening on the write side.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val arrayList = ArrayList<DataBean>()
            val size = parcel.readInt()
            for (i in 0 until size) {
                // Calls DataBean's reader directly, with no per-item marker, matching the way
                // writeToParcel writes the items back to back.
                arrayList.add(DataBean.createFromParcel(parcel))
            }
            arrayList
        }
    )

    companion object CREATOR : Parcelable.Creator<EssayBean> {
        override fun createFromParcel(parcel: Parcel): EssayBean {
            return EssayBean(parcel)
        }

        override fun newArray(size: Int): Array<EssayBean?> {
            return arrayOfNulls(size)
        }
    }
}
