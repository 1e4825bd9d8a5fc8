/*
 * Describes a multisyllable item with a voice URL, a title and an optional list of groups. Each
 * group holds a non-null list of word and pinyin entries, each with a tagging flag. Parceling
 * nests three levels deep: the outer object writes its strings and the group list, each DataBean
 * writes its entry count and its entries, and each entry writes two strings and an Int flag. The
 * Creators read in exactly that order. The nested MonosyllableBean is a separate type from the
 * top-level MonosyllableBean in this package, and it is the one that DataBean refers to.
 */
package com.cyrarix.mandarin.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @desc 多音节跟
 */
class MultisyllableBean(
    var voiceUrl: String?,
    var title: String?,
    var polysyllabicBeans: List<DataBean>?,
) : Parcelable {
    /**
     * Unlike the outer list, monosyllableBeans is non-null, so it is written as a bare size with
     * no presence flag. An empty list writes just 0.
     */
    class DataBean(var monosyllableBeans: List<MonosyllableBean>) : Parcelable {
        class MonosyllableBean(
            var word: String,
            var pinyin: String,
            var tagging: Boolean,
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(word)
                parcel.writeString(pinyin)
                // tagging is stored as 1 or 0 and is read back as true for any nonzero Int.
                parcel.writeInt(if (tagging) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<MonosyllableBean> {
                override fun createFromParcel(parcel: Parcel): MonosyllableBean {
                    // word and pinyin are non-null, so a null string read here throws
                    // NullPointerException through !!. writeToParcel never writes null for these
                    // fields, because their types do not allow it.
                    return MonosyllableBean(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<MonosyllableBean?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MonosyllableBean> = Creator()
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(monosyllableBeans.size)
            monosyllableBeans.forEach { it.writeToParcel(parcel, flags) }
        }

        class Creator : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                // The size has to be read before the entries, because writeToParcel writes it
                // first. The let block fills the new list and returns it.
                val monosyllableBeansSize = parcel.readInt()
                return DataBean(arrayListOf<MonosyllableBean>().let {
                    for (i in 0 until monosyllableBeansSize) {
                        it.add(MonosyllableBean.CREATOR.createFromParcel(parcel))
                    }
                    it
                }
                )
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

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(voiceUrl)
        dest.writeString(title)
        // A null list writes 0. Otherwise the method writes 1, the group count and then each
        // group. For example, two groups of three entries each give 1, 2, then 3 followed by three
        // entries, twice.
        polysyllabicBeans?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: run {
            dest.writeInt(0)
        }
    }


    class Creator : Parcelable.Creator<MultisyllableBean> {
        override fun createFromParcel(source: Parcel): MultisyllableBean {
            // Named arguments are evaluated in written order, so the reads follow voiceUrl, then
            // title, then the flagged group list, which matches writeToParcel.
            return MultisyllableBean(
                voiceUrl = source.readString(),
                title = source.readString(),
                polysyllabicBeans = if (source.readInt() == 0) null else {
                    val psSize = source.readInt()
                    val polysyllabicBeans = arrayListOf<DataBean>()
                    for (i in 0 until psSize) {
                        polysyllabicBeans.add(DataBean.CREATOR.createFromParcel(source))
                    }
                    polysyllabicBeans
                }
            )
        }


        override fun newArray(size: Int): Array<MultisyllableBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultisyllableBean> = Creator()
    }


}
