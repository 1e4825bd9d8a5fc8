/*
 * Mixes title rows and content rows in one list, and picks each row's layout from its bean's item
 * type.
 */
package com.cyrarix.mandarin.ui.adapter

import android.widget.TextView

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.ui.adapter.bean.PhoneStudyBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PhoneStudyAdapter(data: MutableList<PhoneStudyBean>) :
    BaseMultiItemQuickAdapter<PhoneStudyBean, BaseViewHolder>(data) {
    /**
     * Only types 0 and 1 have a registered layout here, so every bean must report one of them.
     */
    init {
        // 0：内容项，1：标题项
        addItemType(0, R.layout.item_phone_study_content)
        addItemType(1, R.layout.item_phone_study_title)
    }

    override fun convert(holder: BaseViewHolder, item: PhoneStudyBean) {
        // Title rows set only the title text and content rows set only the phone text. Any other
        // type binds nothing.
        when (holder.itemViewType) {
            1 -> {
                holder.getView<TextView>(R.id.tv_title).text = item.title
            }
            0 -> {
                holder.getView<TextView>(R.id.tv_phone).text = item.phone
            }
        }
    }
}
