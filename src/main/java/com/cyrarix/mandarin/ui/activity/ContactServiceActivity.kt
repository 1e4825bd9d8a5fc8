/*
 * Shows a QQ contact number taken from the remote ad-info config under "setting_contact", and
 * copies that number to the clipboard on tap. The number is looked up once when the view is built
 * and again on each copy.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.databinding.ActivityContactServiceBinding
import com.common.theone.interfaces.common.admodel.AdInfoVos

/**
 * @Description:    联系客服
 */
class ContactServiceActivity : BaseActivity<ActivityContactServiceBinding>() {
    override val layoutId = R.layout.activity_contact_service

    override fun initData() {
    }

    override fun initView() {
        initTitle("联系客服")
        val qqNumber = AdInfoVos.getInstance().getAdInfoValue("setting_contact", "123456789")
        // Shown as "QQ:" followed by the configured value, for example "QQ:123456789".
        binding.tvContact.text = "QQ:$qqNumber"

        binding.tvCopyContact.setOnClickListener{ onClickCopy() }
    }

    fun onClickCopy() {
        // Looked up again at click time rather than taken from the TextView, so the copied text
        // has no "QQ:" prefix.
        val qqNumber = AdInfoVos.getInstance().getAdInfoValue("setting_contact", "123456789")
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "qqnumber" is only the clip's label; the clip text is the number itself.
        cmb.setPrimaryClip(ClipData.newPlainText("qqnumber", qqNumber))
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun toActivity(context: Context) {
            context.startActivity(Intent(context, ContactServiceActivity::class.java))
        }
    }
}
