/*
 * Binds each WrongMonosyllableBeansBean row by copying its pinyin and word into two separate
 * TextViews of item_wrong_single.
 */
package com.cyrarix.mandarin.ui.adapter

import android.widget.TextView
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.WrongBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WrongSingeAdapter : BaseQuickAdapter<WrongBean.WrongMonosyllableBeansBean, BaseViewHolder>(R.layout.item_wrong_single) {
    override fun convert(holder: BaseViewHolder, item: WrongBean.WrongMonosyllableBeansBean) {
        val tvPinyin = holder.getView<TextView>(R.id.tv_pinyin)
        val tvWord = holder.getView<TextView>(R.id.tv_word)
        // Plain TextViews are used here, so pinyin and word are laid out by the row layout, not by
        // a PinYinTextView.
        tvPinyin.text = item.pinyin
        tvWord.text = item.word
    }
}
