/*
 * Renders a word made of several syllables as pinyin over characters, with a practice mode and a
 * test mode. Callers toggle the pinyin line with showPinyin, which redraws every row. They switch
 * test mode with setTestMode, which only takes effect on the next bind.
 */
package com.cyrarix.mandarin.ui.adapter

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.MultisyllableBean
import com.cyrarix.mandarin.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yb.lib.pinyin.PinYinTextView
import com.yb.lib.pinyin.PinYinTextView.PinyinBean

class MultiSyllAdapter : BaseQuickAdapter<MultisyllableBean.DataBean, BaseViewHolder>(R.layout.item_multi_syll) {
    /**
     * Both flags are shared by all rows, and convert reads them on every bind.
     */
    private var isTestMode = false
    private var showPinyin = true
    override fun convert(holder: BaseViewHolder, item: MultisyllableBean.DataBean) {
        val pinyinTextView = holder.getView<PinYinTextView>(R.id.pinyinTextView)
        val beanList = arrayListOf<PinyinBean>()
        val monosyllableBeans = item.monosyllableBeans
        // Each monosyllable becomes one entry that carries its tagging along with its word and
        // pinyin.
        for (bean in monosyllableBeans) {
            val pinyinBean = PinyinBean.create(bean.word, bean.pinyin,bean.tagging)
            beanList.add(pinyinBean)
        }
        // In test mode the underline is dropped and showPinyin is forced to false. Pinyin
        // therefore stays hidden after test mode is turned off, until showPinyin(true) is called
        // outside test mode.
        if (isTestMode) {
            showPinyin = false
            pinyinTextView.setUnderline(false)
        }else{
            pinyinTextView.setUnderline(true)
        }
        if (showPinyin) {
            pinyinTextView.setDrawType(PinYinTextView.PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT)
        } else {
            pinyinTextView.setDrawType(PinYinTextView.PIN_YIN_TYPE.TYPE_PLAIN_TEXT)
        }
        //测试模式下每4项一组交替着色，奇数组用主题色，偶数组黑色
        val groupParity = (holder.layoutPosition / 4) % 2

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
        pinyinTextView.setUnderlineWidth(15)
        pinyinTextView.setUnderlineColor(context.resources.getColor(R.color.underline_text_color))
    }

    fun showPinyin(show: Boolean) {
        showPinyin = show
        notifyDataSetChanged()
    }

    /**
     * Does not redraw. Call notifyDataSetChanged or set new data afterwards for the change to
     * reach rows already on screen.
     */
    fun setTestMode(testMode: Boolean) {
        isTestMode = testMode
    }
}
