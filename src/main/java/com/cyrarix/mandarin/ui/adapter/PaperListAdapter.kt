/*
 * Lists exam papers with name, average score, attempt count and a state icon. The icon combines
 * pass or fail with lock status.
 */
package com.cyrarix.mandarin.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.PaperListBean
import com.cyrarix.mandarin.utils.VipUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PaperListAdapter : BaseQuickAdapter<PaperListBean.PaperBean, BaseViewHolder>(R.layout.item_paper_list) {
    override fun convert(holder: BaseViewHolder, item: PaperListBean.PaperBean) {
        holder.getView<TextView>(R.id.tv_paper_title).text = item.name
        // The average is shown to one decimal. Example: 59.96 shows "60.0", but the pass test
        // below uses the raw value, so that paper still counts as not passed.
        val score = String.format("%.1f", item.avgScore)
        holder.getView<TextView>(R.id.tv_average).setText(score)
        holder.getView<TextView>(R.id.tv_exam_count).text =
            item.testCount.toString()
        // 60 is the pass mark, checked against the raw average. Locked papers show the unlock icon
        // whether passed or not. Only VIP users or unlocked papers see the passed or not-passed
        // shape.
        if (item.avgScore >= 60) {
            // 是 vip 或已解锁
            if (VipUtils.isVip() || item.isUnLock) {
                holder.getView<ImageView>(R.id.img_exam_state)
                    .setImageResource(R.drawable.shape_exam_passed)
            } else {
                holder.getView<ImageView>(R.id.img_exam_state)
                    .setImageResource(R.drawable.icon_item_unlock)
            }
        } else {
            if (VipUtils.isVip() || item.isUnLock) {
                holder.getView<ImageView>(R.id.img_exam_state)
                    .setImageResource(R.drawable.shape_exam_not_pass)
            } else {
                holder.getView<ImageView>(R.id.img_exam_state)
                    .setImageResource(R.drawable.icon_item_unlock)
            }
        }
    }
}
