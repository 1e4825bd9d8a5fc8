/*
 * Lists feedback categories and highlights the one whose adapter position equals the stored
 * selection index.
 */
package com.cyrarix.mandarin.ui.adapter

import android.widget.RelativeLayout
import android.widget.TextView

import com.cyrarix.mandarin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.theone.interfaces.common.model.FeedBackModel

class FeedbackTypeAdapter(layoutResId: Int) : BaseQuickAdapter<FeedBackModel, BaseViewHolder>(layoutResId) {
    /**
     * -1 matches no position, so nothing is highlighted until setSelected is called.
     */
    private var selected = -1

    /**
     * Only stores the index. The caller must refresh the affected rows, for example with
     * notifyDataSetChanged, for the highlight to move.
     */
    fun setSelected(selected: Int) {
        this.selected = selected
    }

    override fun convert(holder: BaseViewHolder, item: FeedBackModel) {
        val flowText = holder.getView<TextView>(R.id.flow_text)
        val rlItem = holder.getView<RelativeLayout>(R.id.rl_item)
        flowText.text = item.key
        // The match uses layoutPosition, so the selection follows positions rather than items.
        // Inserting or removing rows shifts which item looks selected.
        if (selected == holder.layoutPosition) {
            flowText.setTextColor(context.resources.getColor(R.color.white))
            rlItem.setBackgroundResource(R.drawable.shape_feedback_type_check)
        } else {
            flowText.setTextColor(context.resources.getColor(R.color.gray))
            rlItem.setBackgroundResource(R.drawable.shape_feedback_type_uncheck)
        }
    }
}
