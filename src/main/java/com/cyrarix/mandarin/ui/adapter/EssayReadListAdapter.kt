/*
 * Binds each PractiseMenuBean to an essay-reading row that shows its title, a score and a lock
 * badge. The score and the badge are chosen again on every bind, so a recycled row never keeps the
 * previous item's state.
 */
package com.cyrarix.mandarin.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.ui.adapter.bean.PractiseMenuBean
import com.cyrarix.mandarin.utils.VipUtils
import com.cyrarix.mandarin.utils.WordsUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EssayReadListAdapter : BaseQuickAdapter<PractiseMenuBean, BaseViewHolder>(R.layout.item_essay_read) {
    override fun convert(holder: BaseViewHolder, item: PractiseMenuBean) {
        holder.getView<TextView>(R.id.tv_essay_name).text = item.title
        // A null score means there is no result yet, so the row shows "--" in grey instead of a
        // formatted number in the main colour.
        if (item.score == null) {
            holder.getView<TextView>(R.id.tv_score).text = "--"
            holder.getView<TextView>(R.id.tv_score).setTextColor(context.resources.getColor(R.color.gray_text))
        } else {
            holder.getView<TextView>(R.id.tv_score).text = WordsUtil.getFormatScore(item.score!!)
            holder.getView<TextView>(R.id.tv_score).setTextColor(context.resources.getColor(R.color.main_color))
        }
        val img_unlock = holder.getView<ImageView>(R.id.img_unlock)
        // The lock badge is hidden for VIP users or unlocked items and shown otherwise. Both
        // branches set visibility because rows are reused.
        if (VipUtils.isVip() || item.isUnLock) {
            img_unlock.visibility = View.GONE
        } else {
            img_unlock.visibility = View.VISIBLE
        }
    }
}
