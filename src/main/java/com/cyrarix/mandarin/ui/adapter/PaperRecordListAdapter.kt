/*
 * Lists past exam records. Each row shows the record's level in two places, a formatted score and
 * a formatted time.
 */
package com.cyrarix.mandarin.ui.adapter

import android.widget.TextView

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.ExaminationListBean
import com.cyrarix.mandarin.utils.TimeUtil
import com.cyrarix.mandarin.utils.WordsUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PaperRecordListAdapter : BaseQuickAdapter<ExaminationListBean, BaseViewHolder>(R.layout.item_paper_record_list) {
    override fun convert(holder: BaseViewHolder, item: ExaminationListBean) {

        holder.getView<TextView>(R.id.tv_level_left).text = item.level
        holder.getView<TextView>(R.id.tv_level_title).text = item.level
        // getScore() and getTime() are asserted non-null with !!, so a record missing either one
        // throws NullPointerException during binding.
        holder.getView<TextView>(R.id.tv_score).text = WordsUtil.getFormatScore(item.getScore()!!)
        holder.getView<TextView>(R.id.tv_time).text = TimeUtil.formateyyyyMMddHHMMss(item.getTime()!!)
    }
}
