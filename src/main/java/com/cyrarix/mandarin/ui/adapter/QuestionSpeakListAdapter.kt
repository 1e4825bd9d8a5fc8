/*
 * Binds each speaking-topic entry to a row that shows its one-based number followed by the topic
 * title.
 */
package com.cyrarix.mandarin.ui.adapter

import android.widget.TextView

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.QuestionSpeakListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 命题说话题目列表，每行一个题目
 */
class QuestionSpeakListAdapter : BaseQuickAdapter<QuestionSpeakListBean, BaseViewHolder>(R.layout.item_question_speak_list) {
    override fun convert(holder: BaseViewHolder, item: QuestionSpeakListBean) {
        // layoutPosition counts from zero, so the row at position 0 reads "1. " plus its title.
        holder.getView<TextView>(R.id.tv_question_title).text = "${holder.layoutPosition + 1}. ${item.title}"
    }
}
