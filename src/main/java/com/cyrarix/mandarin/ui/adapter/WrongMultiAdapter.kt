/*
 * Shows one multi-syllable item per row as a run of characters with pinyin above them, and every
 * row is drawn in the main color. convert builds one PinyinBean per entry of monosyllableBeans,
 * styles the PinYinTextView, then assigns the list as its data.
 */
package com.cyrarix.mandarin.ui.adapter

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.WrongBean
import com.cyrarix.mandarin.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yb.lib.pinyin.PinYinTextView

class WrongMultiAdapter: BaseQuickAdapter<WrongBean.WrongPolysyllabicBeansBean, BaseViewHolder>(R.layout.item_wrong_multi) {
    override fun convert(holder: BaseViewHolder, item: WrongBean.WrongPolysyllabicBeansBean) {
        val tagView = holder.getView<PinYinTextView>(R.id.pinyinTextView)
        val list = mutableListOf<PinYinTextView.PinyinBean>()
        // The !! throws if monosyllableBeans is null; an empty list gives the view no beans, and a
        // null entry passes a null word and pinyin to create.
        for(wordBean in item.monosyllableBeans!!){
            val bean: PinYinTextView.PinyinBean = PinYinTextView.PinyinBean.create(wordBean?.word, wordBean?.pinyin)
            list.add(bean)
        }
        tagView.textColor = context.resources.getColor(R.color.main_color)
        tagView.pinyinColor = context.resources.getColor(R.color.main_color)
        tagView.drawType = PinYinTextView.PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT
        tagView.setUnderline(false)
        tagView.horizontalSpacing = ViewUtils.dp2px(2f)
        tagView.pinyinTextSize = ViewUtils.sp2px(12f)
        tagView.textSize = ViewUtils.sp2px(16f)
        tagView.data = list
    }
}
