/*
 * Keeps three in-memory lists of word, pinyin and tagging entries: single syllables, syllables
 * nested inside multi-syllable items, and essay characters. Each init method clears its list and
 * refills it from the given beans. The matching lookup returns the pinyin of the first entry whose
 * word equals the given word, and falls back to the caller's pinyin when nothing matches. Callers
 * should therefore run the init before the lookup, or they just get their own pinyin back. The
 * lists live on a singleton object, so they are process-wide state.
 */
package com.cyrarix.mandarin.constants

import android.text.TextUtils

import com.cyrarix.mandarin.data.model.EssayBean
import com.cyrarix.mandarin.data.model.MonosyllableBean
import com.cyrarix.mandarin.data.model.MultisyllableBean

object ResourceWordUtils {
    private const val TAG = "ResourceWordUtils"
    /**
     * Public and mutable, unlike the other two lists, so outside code can change it directly.
     */
    var selectMonosyllableList: MutableList<ResourceSyllable> = ArrayList() //单音节

    /**
     * 获取所有的单音节字队列
     */
    fun initMonosyllable(list:List<MonosyllableBean.DataBean>?) {
        // Clearing first means a repeat call replaces the entries instead of appending to them; a
        // null list leaves the list empty.
        selectMonosyllableList.clear()
        list?.forEach {
            val resourceSyllable = ResourceSyllable(
                it.word, it.pinyin, it.tagging
            )
            selectMonosyllableList.add(resourceSyllable)
        }
    }

    /**
     * 通过单字获取发音的拼音
     * @param pinyin
     * @param word
     */
    fun getMonosyPinyin(pinyin: String?, word: String?): String {
        // A null in either argument gives an empty string, not the fallback pinyin.
        if (pinyin == null || word == null) {
            return ""
        }
        val dataBean =
            selectMonosyllableList.firstOrNull { TextUtils.equals(word, it.word) }
        // Example: with a stored entry (word "a", pinyin "x"), calling with ("y", "a") returns
        // "x"; with no "a" entry it returns "y".
        return dataBean?.pinyin ?: pinyin
    }

    /**
     * 多音节
     */
    private var selectMultisyllableList: MutableList<ResourceSyllable> = ArrayList()
    /**
     * 获取所有的多音节字队列
     */
    fun initMultisyllableWord(polysyllabicBeans:List<MultisyllableBean.DataBean>?) {
        this.selectMultisyllableList.clear()
        polysyllabicBeans?.forEach {
            // Flattens every item's nested syllables into one list, so a word that occurs under
            // several items is matched by its first occurrence.
            it.monosyllableBeans.forEach {
                val resourceSyllable = ResourceSyllable(
                    it.word, it.pinyin, it.tagging
                )
                this.selectMultisyllableList.add(resourceSyllable)
            }
        }
    }

    /**
     * 多音节练习
     * 通过单字获取发音的拼音
     * @param pinyin
     * @param word
     */
    fun getMultiPinyinWithWord(pinyin: String?, word: String?): String {
        if (pinyin == null || word == null) {
            return ""
        }
        val dataBean =
            selectMultisyllableList.firstOrNull { TextUtils.equals(
                word,
                it.word
            ) }
        return dataBean?.pinyin ?: pinyin
    }

    /**
     * 短文朗读数据
     */
    private var selectEssayList: MutableList<ResourceSyllable> = ArrayList()

    /**
     * 获取短文朗读的所有字队列
     */
    fun initEssay(list:List<EssayBean.DataBean>?) {
        this.selectEssayList.clear()
        list?.forEach {
            val resourceSyllable = ResourceSyllable(
                it.word, it.pinyin, it.tagging
            )
            this.selectEssayList.add(resourceSyllable)
        }
    }

    /**
     * 通过单字获取发音的拼音
     * @param word
     * @param pinyin
     */
    fun getEssayPinyin(pinyin: String?, word: String?): String {
        if (pinyin == null || word == null) {
            return ""
        }
        val dataBean =
            this.selectEssayList.firstOrNull { TextUtils.equals(word, it.word) }
        return dataBean?.pinyin ?: pinyin
    }

    /**
     * Entry type shared by all three lists; tagging is stored, but none of the lookups here read
     * it.
     */
    data class ResourceSyllable(
        var word: String?,
        var pinyin: String?,
        var tagging: Boolean
    )

}
