/*
 * Describes a single-syllable test with a voice URL, a title and an optional list of word and
 * pinyin entries, each with a tagging flag. All of it passes through Android Parcels. The outer
 * writeToParcel and its Creator mirror each other field by field. The list is written as a 1 or 0
 * presence flag, followed by the size and then each entry's own parcel data, and it is read back
 * through DataBean.CREATOR.
 */
package com.cyrarix.mandarin.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @desc 单音节测验
 */
data class MonosyllableBean(
    var voiceUrl: String?,
    var title: String?,
    var monosyllableBeans: List<DataBean>?
) : Parcelable {

    data class DataBean(
        var word: String?,
        var pinyin: String?,
        var tagging: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(word)
            parcel.writeString(pinyin)
            // The Boolean is stored as an Int, 1 for true and 0 for false. The reader treats any
            // nonzero value as true.
            parcel.writeInt(if (tagging) 1 else 0)
        }

        class Creator : Parcelable.Creator<DataBean> {
            override fun createFromParcel(source: Parcel): DataBean {
                // Positional arguments are evaluated left to right, so the reads match the order
                // word, pinyin, tagging that writeToParcel uses.
                return DataBean(source.readString(), source.readString(), source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataBean> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voiceUrl)
        parcel.writeString(title)
        // A null list writes just 0. An empty list writes 1 and then 0, and it comes back as an
        // empty list rather than null.
        monosyllableBeans?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<MonosyllableBean> {
        override fun createFromParcel(source: Parcel): MonosyllableBean {
            return MonosyllableBean(
                voiceUrl = source.readString(),
                title = source.readString(),
                monosyllableBeans = if (source.readInt() == 0) null else {
                    val mbSize = source.readInt()
                    val monosyllableBeans = arrayListOf<DataBean>()
                    for (i in 0 until mbSize) {
                        monosyllableBeans.add(DataBean.CREATOR.createFromParcel(source))
                    }
                    monosyllableBeans
                }
            )
        }


        override fun newArray(size: Int): Array<MonosyllableBean?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        /**
         * The static CREATOR field is what Android uses to rebuild this class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MonosyllableBean> = Creator()
    }
}
