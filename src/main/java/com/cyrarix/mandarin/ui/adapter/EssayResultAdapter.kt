/*
 * Shows one scored syllable per row as a single character with its pinyin above it, coloured by
 * the status the result carries.
 */
package com.cyrarix.mandarin.ui.adapter

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.SyllableResult
import com.cyrarix.mandarin.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yb.lib.pinyin.PinYinTextView
import com.yb.lib.pinyin.PinYinTextView.PinyinBean

class EssayResultAdapter : BaseQuickAdapter<SyllableResult, BaseViewHolder>(R.layout.item_essay) {
    override fun convert(holder: BaseViewHolder, item: SyllableResult) {
        val pinyinTextView = holder.getView<PinYinTextView>(R.id.pinyinTextView)
        // PinYinTextView takes a list, so the one word and its pinyin are wrapped in a one-element
        // list.
        val beanList = arrayListOf<PinyinBean>()
        val bean = PinyinBean.create(item.word, item.pinyin)
        beanList.add(bean)

        pinyinTextView.setDrawType(PinYinTextView.PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT)
        // Status 0 draws text and pinyin in black and 2 draws them in grey. Every other value,
        // including unknown ones, uses the read-error colour. Both text and pinyin colours are set
        // in each branch, so a recycled view always takes the new item's colour.
        when (item.status) {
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
        // Sizes are converted from dp and sp to pixels before they are passed. setData runs last,
        // after all the styling is in place.
        pinyinTextView.setUnderline(false)
        pinyinTextView.setHorizontalSpacing(ViewUtils.dp2px(2f))
        pinyinTextView.setPinyinTextSize(ViewUtils.sp2px(12f))
        pinyinTextView.setTextSize(ViewUtils.sp2px(16f))
        pinyinTextView.setData(beanList)
    }
}
