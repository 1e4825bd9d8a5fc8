/*
 * Lists practice items with their title and score, marking items that have not been tested.
 */
package com.cyrarix.mandarin.ui.adapter

import android.widget.TextView

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.ui.adapter.bean.PractiseMenuBean
import com.cyrarix.mandarin.utils.WordsUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PractiseMenuAdapter : BaseQuickAdapter<PractiseMenuBean, BaseViewHolder>(R.layout.item_practise_menu) {
    override fun convert(holder: BaseViewHolder, item: PractiseMenuBean) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvScore = holder.getView<TextView>(R.id.tv_score)

        tvName.text = item.title
        // A null score means the item has not been tested, so it shows the untested label in grey.
        // Otherwise the score is formatted by WordsUtil and shown in the main colour.
        if (item.score == null) {
            tvScore.text = "未测试"
            tvScore.setTextColor(context.resources.getColor(R.color.gray_text))
        } else {
            tvScore.text = WordsUtil.getFormatScore(item.score!!)
            tvScore.setTextColor(context.resources.getColor(R.color.main_color))
        }
    }
}
