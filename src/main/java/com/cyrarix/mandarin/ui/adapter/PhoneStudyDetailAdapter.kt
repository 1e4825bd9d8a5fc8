/*
 * Shows a list of phone items, drawing the selected one in white on the main colour and the rest
 * in black on white.
 */
package com.cyrarix.mandarin.ui.adapter

import android.widget.TextView

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.ui.adapter.bean.PhoneStudyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PhoneStudyDetailAdapter(data: MutableList<PhoneStudyBean>) :
    BaseQuickAdapter<PhoneStudyBean, BaseViewHolder>(R.layout.item_phone_study_detail, data) {


    /**
     * Selection lives in each bean's isSelect flag, not in the adapter, so to move the highlight
     * the caller updates the beans and refreshes the rows. Both branches set both colours so that
     * reused rows reset.
     */
    override fun convert(holder: BaseViewHolder, item: PhoneStudyBean) {

        val tvPhone = holder.getView<TextView>(R.id.tv_phone)
        tvPhone.text = item.phone
        if (item.isSelect) {
            tvPhone.setTextColor(context.resources.getColor(R.color.white))
            tvPhone.setBackgroundColor(context.resources.getColor(R.color.main_color))
        } else {
            tvPhone.setTextColor(context.resources.getColor(R.color.black_text_color))
            tvPhone.setBackgroundColor(context.resources.getColor(R.color.white))
        }
    }

}
