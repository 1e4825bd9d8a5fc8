/*
 * Renders each SyllableResult as a single word with its pinyin drawn above it in a PinYinTextView,
 * colored by the result's status. convert wraps the item in a one-element PinyinBean list, applies
 * draw mode, colors, spacing and sizes, then assigns the list as the view's data.
 */
package com.cyrarix.mandarin.ui.adapter

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.SyllableResult
import com.cyrarix.mandarin.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yb.lib.pinyin.PinYinTextView

class SingleSyllableResultAdapter : BaseQuickAdapter<SyllableResult, BaseViewHolder>(R.layout.item_single_syll) {
    override fun convert(holder: BaseViewHolder, item: SyllableResult) {
        val tagView = holder.getView<PinYinTextView>(R.id.pinyinTextView)
        val list = mutableListOf<PinYinTextView.PinyinBean>()
        val bean: PinYinTextView.PinyinBean = PinYinTextView.PinyinBean.create(item.word, item.pinyin)
        list.add(bean)
        tagView.drawType = PinYinTextView.PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT
        // Status 0 shows black and 2 shows gray; every other value, such as 1 or -1, falls through
        // to the error color.
        if (item.status == 0) {
            tagView.textColor = context.resources.getColor(R.color.black_text_color)
            tagView.pinyinColor = context.resources.getColor(R.color.black_text_color)
        } else if (item.status == 2) {
            tagView.textColor = context.resources.getColor(R.color.gray_text)
            tagView.pinyinColor = context.resources.getColor(R.color.gray_text)
        } else {
            tagView.textColor = context.resources.getColor(R.color.read_error_text)
            tagView.pinyinColor = context.resources.getColor(R.color.read_error_text)
        }
        tagView.setUnderline(false)
        // Spacing and text sizes are converted from dp and sp to pixels on every bind.
        tagView.horizontalSpacing = ViewUtils.dp2px(2f)
        tagView.pinyinTextSize = ViewUtils.sp2px(12f)
        tagView.textSize = ViewUtils.sp2px(16f)
        tagView.data = list
    }
}
