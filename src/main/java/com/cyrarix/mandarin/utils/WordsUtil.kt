/*
 * Joins evaluation word lists into the text used for scoring, and turns a numeric score into
 * one-decimal text or a grade label.
 */
package com.cyrarix.mandarin.utils

import com.cyrarix.mandarin.data.model.EssayBean
import com.cyrarix.mandarin.data.model.MonosyllableBean
import com.cyrarix.mandarin.data.model.MultisyllableBean

object WordsUtil {

    private const val TAG = "WordsUtil"

    fun getEvaluateSyllable(list: List<MonosyllableBean.DataBean>): String{
        var syllables = ""
        list.forEach {
            syllables += it.word
        }
        return syllables
    }

    fun getEvaluateWords(list: List<MultisyllableBean.DataBean>): String{
        var word = ""
        list.forEach {
            // Each multisyllable entry is built from its monosyllable words and then closed with a
            // comma, so entries ab and cd give ab,cd, with a trailing comma.
            it.monosyllableBeans.forEach { monosyllableBean ->
                word += monosyllableBean.word
            }
            word += ","
        }
        return word
    }

    fun getEssayText(list: List<EssayBean.DataBean>): String{
        var word = ""
        list.forEach {
            word += it.word
        }
        return word
    }

    fun getFormatScore(score: Float): String{
        return String.format("%.1f", score)
    }

    fun getLevelWithScore(score: Float): String{
        // Branches are tried in order and the closed ranges share endpoints, so a score of exactly
        // 92 or 87 takes the higher grade. Anything below 60, and NaN, falls to else.
        return when {
            score >= 97 -> {
                "一级甲等"
            }
            score in 92.0..97.0 -> {
                "一级乙等"
            }
            score in 87.0..92.0 -> {
                "二级甲等"
            }
            score in 80.0..87.0 -> {
                "二级乙等"
            }
            score in 70.0..80.0 -> {
                "三级甲等"
            }
            score in 60.0..70.0 -> {
                "三级乙等"
            }
            else -> "不及格"
        }
    }
}
