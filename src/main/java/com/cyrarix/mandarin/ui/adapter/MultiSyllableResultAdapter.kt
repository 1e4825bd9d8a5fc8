/*
 * Displays a scored multi-syllable word as pinyin over characters. One entry is built per
 * syllable, and the whole view is coloured by syllable status.
 */
package com.cyrarix.mandarin.ui.adapter

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.WordResult
import com.cyrarix.mandarin.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yb.lib.pinyin.PinYinTextView
import com.yb.lib.pinyin.PinYinTextView.PinyinBean

class MultiSyllableResultAdapter : BaseQuickAdapter<WordResult, BaseViewHolder>(R.layout.item_multi_syll) {
    override fun convert(holder: BaseViewHolder, item: WordResult) {
        val pinyinTextView = holder.getView<PinYinTextView>(R.id.pinyinTextView)
        val beanList = arrayListOf<PinyinBean>()

        // The view has one text colour and one pinyin colour, so each pass overwrites the last and
        // the final syllable's status decides the colour. For example, statuses [0, 1, 2] end
        // grey. With an empty list no colour is set, and the row keeps whatever colour the reused
        // view had.
        for (bean in item.list) {

            // Uses the same mapping as the single-syllable result: 0 is black, 2 is grey, and
            // anything else gets the read-error colour.
            when (bean.status) {
                0 -> {
                    pinyinTextView.setTextColor(context.resources.getColor(R.color.black_text_color))
                    pinyinTextView.setPinyinColor(context.resources.getColor(R.color.black_text_color))
                }
                2 -> {
                    pinyinTextView.setTextColor(context.resources.getColor(R.color.gray_text))
                    pinyinTextView.setPinyinColor(context.resources.getColor(R.color.gray_text))
                }
                else -> {
                    pinyinTextView.setTextColor(context.resources.getColor(R.color.read_error_text))
                    pinyinTextView.setPinyinColor(context.resources.getColor(R.color.read_error_text))
                }
            }

            val pinyinBean = PinyinBean.create(bean.word, bean.pinyin)
            beanList.add(pinyinBean)
        }


        // Pinyin and text are always drawn together with no underline, since this adapter has no
        // test mode or pinyin toggle.
        pinyinTextView.setDrawType(PinYinTextView.PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT)


        pinyinTextView.setUnderline(false)
        pinyinTextView.setHorizontalSpacing(ViewUtils.dp2px(2f))
        pinyinTextView.setPinyinTextSize(ViewUtils.sp2px(12f))
        pinyinTextView.setTextSize(ViewUtils.sp2px(16f))
        pinyinTextView.setData(beanList)

    }

}
