/*
 * Holds the five scores of one evaluation, an optional voice path and three optional result lists,
 * and copies them through an Android Parcel by hand. writeToParcel lays the fields out in a fixed
 * order, and the nested Creator reads them back in that same order, so the two must always change
 * together. Each list is written as a 1 or 0 presence flag, then, only when present, its size and
 * its items, which write themselves and are read back through their own CREATOR.
 */
package com.cyrarix.mandarin.data.model

import android.os.Parcel
import android.os.Parcelable

data class EvaluateResult(
    var total_score: Float,
    var fluency_score: Float,
    var integrity_score: Float,
    var phone_score: Float,
    var tone_score: Float,
    var voicePath: String?,
    var singleSyllableResult: List<SyllableResult>?,//单字结果
    var wordResult: List<WordResult>?,//词语结果
    var essayResult: List<SyllableResult>?,//短文结果
) : Parcelable {

    /**
     * Prints only the five scores and leaves out voicePath and the three lists. It replaces the
     * data class default, which would print every property.
     */
    override fun toString(): String {
        return "EvaluateResult(total_score=$total_score, fluency_score=$fluency_score, integrity_score=$integrity_score, phone_score=$phone_score, tone_score=$tone_score)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(total_score)
        dest.writeFloat(fluency_score)
        dest.writeFloat(integrity_score)
        dest.writeFloat(phone_score)
        dest.writeFloat(tone_score)
        dest.writeString(voicePath)
        // A null list writes only 0, while an empty list writes 1 and then size 0, so the reader
        // can bring back null and empty as different values. For example, a null
        // singleSyllableResult and a wordResult of 2 items give 0, then 1, 2, item, item.
        singleSyllableResult?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: run {
            dest.writeInt(0)
        }
        wordResult?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: run {
            dest.writeInt(0)
        }
        essayResult?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: run {
            dest.writeInt(0)
        }
    }


    class Creator : Parcelable.Creator<EvaluateResult> {
        override fun createFromParcel(source: Parcel): EvaluateResult {
            // Named arguments are evaluated in the order they are written, so these reads run top
            // to bottom and match the write order. Moving one argument would shift every read
            // after it.
            return EvaluateResult(total_score = source.readFloat(),
                fluency_score = source.readFloat(),
                integrity_score = source.readFloat(),
                phone_score = source.readFloat(),
                tone_score = source.readFloat(),
                voicePath = source.readString(),
                singleSyllableResult = if (source.readInt() == 0) null else {
                    val singleSyllableSize = source.readInt()
                    val singleSyllableResult = arrayListOf<SyllableResult>()
                    for (i in 0 until singleSyllableSize) {
                        singleSyllableResult.add(SyllableResult.CREATOR.createFromParcel(source))
                    }
                    singleSyllableResult
                },
                wordResult = if (source.readInt() == 0) null else {
                    val wordSize = source.readInt()
                    val wordResult = arrayListOf<WordResult>()
                    for (i in 0 until wordSize) {
                        wordResult.add(WordResult.CREATOR.createFromParcel(source))
                    }
                    wordResult
                },
                essayResult = if (source.readInt() == 0) null else {
                    val essaySize = source.readInt()
                    val essayResult = arrayListOf<SyllableResult>()
                    for (i in 0 until essaySize) {
                        essayResult.add(SyllableResult.CREATOR.createFromParcel(source))
                    }
                    essayResult
                }
            )
        }


        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<EvaluateResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluateResult> = Creator()
    }
}
