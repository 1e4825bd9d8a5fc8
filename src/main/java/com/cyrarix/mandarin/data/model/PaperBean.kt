/*
 * Bundles one paper's single-syllable items, multi-syllable items, essay and an index so the whole
 * paper can travel through an Android Parcel. writeToParcel and the Parcel constructor must stay
 * in lockstep. Each nullable part is written as a 1/0 presence flag; for lists the flag is
 * followed by a count and then each element, and the essay follows its own flag. The index comes
 * last, and the constructor reads everything back in the same order, using the element classes'
 * CREATOR objects. Changing the order, or adding a field on only one side, would misalign every
 * later read.
 */
package com.cyrarix.mandarin.data.model

import android.os.Parcel
import android.os.Parcelable

class PaperBean : Parcelable {
    var monosyllableBeans: List<MonosyllableBean.DataBean>?

    var polysyllabicBeans: List<MultisyllableBean.DataBean>?

    var essayBean: EssayBean?

    var index: Int

    constructor(
        monosyllableBeans: List<MonosyllableBean.DataBean>?,
        polysyllabicBeans: List<MultisyllableBean.DataBean>?,
        essayBean: EssayBean?,
        index: Int
    ) {
        this.monosyllableBeans = monosyllableBeans
        this.polysyllabicBeans = polysyllabicBeans
        this.essayBean = essayBean
        this.index = index
    }

    /**
     * A list written as flag 1, count 2 and two elements reads back as a two-element mutable list.
     * Flag 0 yields null, not an empty list, so the difference between null and empty survives the
     * round trip.
     */
    protected constructor(`in`: Parcel) {
        val monosyllableBeansNotNull = `in`.readInt()
        if (monosyllableBeansNotNull != 0) {
            val size = `in`.readInt()
            val monosyllableBeans = mutableListOf<MonosyllableBean.DataBean>()
            for (i in 0 until size) {
                val dataBean = MonosyllableBean.DataBean.CREATOR.createFromParcel(`in`)
                monosyllableBeans.add(dataBean)
            }
            this.monosyllableBeans = monosyllableBeans
        } else {
            this.monosyllableBeans = null
        }

        val polysyllabicBeansNotNull = `in`.readInt()
        if (polysyllabicBeansNotNull != 0) {
            val size = `in`.readInt()
            val polysyllabicBeans = mutableListOf<MultisyllableBean.DataBean>()
            for (i in 0 until size) {
                val dataBean = MultisyllableBean.DataBean.CREATOR.createFromParcel(`in`)
                polysyllabicBeans.add(dataBean)
            }
            this.polysyllabicBeans = polysyllabicBeans
        } else {
            this.polysyllabicBeans = null
        }

        val essayBeansNotNull = `in`.readInt()
        this.essayBean = if (essayBeansNotNull != 0) {
            EssayBean.CREATOR.createFromParcel(`in`)
        } else {
            null
        }

        this.index = `in`.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list still writes flag 1 and count 0, so it comes back as an empty list rather
        // than null.
        monosyllableBeans?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { bean ->
                bean.writeToParcel(dest, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
        polysyllabicBeans?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { bean ->
                bean.writeToParcel(dest, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
        essayBean?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        // The index goes last, matching the final readInt in the Parcel constructor.
        dest.writeInt(this.index)
    }

    companion object CREATOR : Parcelable.Creator<PaperBean> {
        override fun createFromParcel(parcel: Parcel): PaperBean {
            return PaperBean(parcel)
        }

        override fun newArray(size: Int): Array<PaperBean?> {
            return arrayOfNulls(size)
        }
    }
}
