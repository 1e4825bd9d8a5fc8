/*
 * Shows one selected phonetic item, with its text and a speaker button, above a horizontal strip
 * of related items. initRV gets the strip from PhoneDataUtils using from and phone, and fills the
 * header from the util's current selected item. Tapping an item in the strip makes it the only
 * selected one and moves its phone, content and voice path into the header. voicePath links list
 * taps to the speaker button. The button plays the path through the shared PlayVoiceUtil, which is
 * released in onDestroy.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.constants.ConstantFrom
import com.cyrarix.mandarin.databinding.ActivityPhoneStudyDetailBinding
import com.cyrarix.mandarin.ui.adapter.PhoneStudyDetailAdapter
import com.cyrarix.mandarin.ui.adapter.bean.PhoneStudyBean
import com.cyrarix.mandarin.utils.PhoneDataUtils
import com.cyrarix.mandarin.utils.media.PlayVoiceUtil

/**
 * 音素学习详细
 */
class PhoneStudyDetailActivity : BaseActivity<ActivityPhoneStudyDetailBinding>() {


    companion object {
        fun toActivity(context: Context, from: Int, phone: String) {
            val intent = Intent(context, PhoneStudyDetailActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("phone", phone)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    private var from: Int = 0

    /**
     * This is nullable because getStringExtra returns null when the extra is missing.
     */
    private var phone: String? = ""

    //Adapter
    private lateinit var adapter: PhoneStudyDetailAdapter

    //选中音频
    private var voicePath :String?= ""

    override val layoutId: Int get() {
        return R.layout.activity_phone_study_detail
    }

    override fun initData() {
        from = intent.getIntExtra("from", ConstantFrom.Practise_Phone_Initial)
        phone = intent.getStringExtra("phone")
    }

    override fun initView() {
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
        binding.imgVoiceSpeak.setOnClickListener {
            try {
                if (voicePath != null) {
                    // getIdentifier returns 0 when no raw resource has this name. Any exception
                    // from the lookup or from playback is caught and ignored.
                    val id = resources.getIdentifier(voicePath!!, "raw", applicationInfo.packageName)
                    PlayVoiceUtil.getInstance().play(id,null)
                }
            } catch (e: Exception) {

            }
        }
        initRV()
    }

    /**
     * 初始化列表
     */
    private fun initRV() {
        val list = PhoneDataUtils.getPhoneDetailList(from, phone)
        // This is called after getPhoneDetailList and takes no arguments. When it returns null,
        // the header stays empty and voicePath keeps its starting value.
        val select = PhoneDataUtils.getSelectItem()
        if (select != null) {
            binding.tvContent.text = select.content
            binding.tvSelectPhone.text = select.phone
            voicePath = select.voicePath
        }
        adapter = PhoneStudyDetailAdapter(list)
        adapter.setOnItemClickListener { it, view, position ->
            for (item in it.data) {
                (item as PhoneStudyBean).select = false
            }
            val bean = it.getItem(position) as PhoneStudyBean
            bean.select = true
            binding.tvSelectPhone.text = bean.phone
            binding.tvContent.text = bean.content
            voicePath = bean.voicePath
            it.notifyDataSetChanged()
        }
        binding.rvPhone.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvPhone.layoutManager = layoutManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the shared player when the screen is destroyed.
        PlayVoiceUtil.getInstance().release()
    }

}
