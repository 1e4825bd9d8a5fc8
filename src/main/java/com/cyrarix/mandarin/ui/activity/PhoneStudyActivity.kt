/*
 * Shows a grid of phonetic items to learn (initials, finals or tones) and opens the detail screen
 * for the item tapped. The from extra, read in initData, picks three things: the title, which list
 * PhoneDataUtils returns, and the number of grid columns. Rows flagged as titles span the whole
 * grid width.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.constants.ConstantFrom
import com.cyrarix.mandarin.databinding.ActivityPhoneStudyBinding
import com.cyrarix.mandarin.ui.adapter.PhoneStudyAdapter
import com.cyrarix.mandarin.utils.PhoneDataUtils

/**
 * 音素学习
 */
class PhoneStudyActivity : BaseActivity<ActivityPhoneStudyBinding>() {


    companion object {
        /**
         * from picks which set is shown. The same value is passed on to the detail screen.
         */
        fun toActivity(context: Context, from: Int) {
            val intent = Intent(context, PhoneStudyActivity::class.java)
            intent.putExtra("from", from)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    //跳转数据 from
    private var from: Int = ConstantFrom.Practise_Phone_Initial

    private lateinit var adapter: PhoneStudyAdapter

    override val layoutId: Int get() {
        return R.layout.activity_phone_study
    }

    override fun initData() {
        from = intent.getIntExtra("from", ConstantFrom.Practise_Phone_Initial)
    }

    override fun initView() {
        // A from value that matches no branch leaves the title unset, but the list is still built.
        when (from) {
            ConstantFrom.Practise_Phone_Initial -> {
                initTitle("声母学习")
            }
            ConstantFrom.Practise_Phone_Finals -> {
                initTitle("韵母学习")
            }
            ConstantFrom.Practise_Voice_Pitch -> {
                initTitle("声调学习")
            }
        }
        initRV()
    }

    /**
     * 初始化列表
     */
    private fun initRV() {
        val list = PhoneDataUtils.getPhoneList(from)
        adapter = PhoneStudyAdapter(list)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position].phone?.let { PhoneStudyDetailActivity.toActivity(this, from, it) }
        }
        binding.rvPhone.adapter = adapter

        // The tone set uses 4 columns and the other sets use 5.
        var spanSize = 5
        if (from == ConstantFrom.Practise_Voice_Pitch) {
            spanSize = 4
        }
        val gridLayoutManager = GridLayoutManager(this, spanSize)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A title item fills the whole row. With 5 columns, a title takes all 5 spans and
                // each later item takes 1, so up to five items fit per row under it.
                if (adapter.getItem(position).isShowTitle) {
                    return spanSize
                }
                return 1
            }

        }
        binding.rvPhone.layoutManager = gridLayoutManager

    }

}
