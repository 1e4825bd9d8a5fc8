/*
 * Shows single characters with pinyin above them in practice mode, or as plain characters in
 * alternating colour groups in test mode. showPinyin redraws every row at once, while setTestMode
 * only stores the flag for later binds.
 */
package com.cyrarix.mandarin.ui.adapter

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.MonosyllableBean
import com.cyrarix.mandarin.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yb.lib.pinyin.PinYinTextView
import com.yb.lib.pinyin.PinYinTextView.PinyinBean

class SingleSyllAdapter : BaseQuickAdapter<MonosyllableBean.DataBean, BaseViewHolder>(R.layout.item_single_syll) {
    private var isTestMode = false
    private var showPinyin = true

    override fun convert(holder: BaseViewHolder, item: MonosyllableBean.DataBean) {
        val pinyinTextView = holder.getView<PinYinTextView>(R.id.pinyinTextView)
        val beanList = arrayListOf<PinyinBean>()
        // Each row holds one character, so the list has a single entry that carries its tagging.
        val pinyinBean = PinyinBean.create(item.word, item.pinyin, item.tagging)
        beanList.add(pinyinBean)
        // Test mode removes the underline and sets showPinyin to false. This persists after
        // leaving test mode, until showPinyin(true) is called outside test mode.
        if (isTestMode) {
            pinyinTextView.setUnderline(false)
            showPinyin = false
        }else{
            pinyinTextView.setUnderline(true)
        }
        if (showPinyin) {
            pinyinTextView.setDrawType(PinYinTextView.PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT)
        } else {
            pinyinTextView.setDrawType(PinYinTextView.PIN_YIN_TYPE.TYPE_PLAIN_TEXT)
        }


        //测试模式下每8项一组交替着色，奇数组用主题色，偶数组黑色
        val groupParity = (holder.layoutPosition / 8) % 2

        if (isTestMode && groupParity != 0) {
            pinyinTextView.setTextColor(context.resources.getColor(R.color.main_color))
        } else {
            pinyinTextView.setTextColor(context.resources.getColor(R.color.black_text_color))
        }
        pinyinTextView.setHorizontalSpacing(ViewUtils.dp2px(2f))
        pinyinTextView.setPinyinColor(context.resources.getColor(R.color.gray_text))
        pinyinTextView.setPinyinTextSize(ViewUtils.sp2px(12f))
        pinyinTextView.setTextSize(ViewUtils.sp2px(16f))
        pinyinTextView.setData(beanList)
        // The underline width and colour are applied on every bind, even when the underline is
        // switched off.
        pinyinTextView.setUnderlineWidth(15)
        pinyinTextView.setUnderlineColor(context.resources.getColor(R.color.underline_text_color))
    }

    fun showPinyin(show: Boolean) {
        showPinyin = show
        notifyDataSetChanged()
    }

    /**
     * Does not refresh the list. Rows already bound keep their old look until they are bound
     * again.
     */
    fun setTestMode(testMode: Boolean) {
        isTestMode = testMode
    }
}
