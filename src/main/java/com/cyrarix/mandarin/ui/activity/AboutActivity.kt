/*
 * Shows the about screen: a back-enabled title bar plus the app name and version, and a companion
 * helper that opens this screen from any Context.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.databinding.ActivityAboutBinding
import com.common.theone.utils.ConfigUtils

/**
 * @Description:    关于我们
 */
class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    override val layoutId = R.layout.activity_about

    override fun initData() {
    }

    override fun initView() {
        initTitle("关于我们")
        // The text has two lines, the app name and then "V" followed by the version name, so
        // version 2.1 displays as "V2.1".
        binding.tvVersion.text = getString(R.string.app_name) + "\nV" + ConfigUtils.getVersionName()
    }

    companion object {
        fun toActivity(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
