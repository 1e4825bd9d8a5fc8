/*
 * Shows one web page. Its title and address arrive as intent extras, which toActivity writes and
 * initData reads back before initView uses them. The back key walks the page history before
 * leaving, and the WebView is destroyed together with the activity.
 */
package com.cyrarix.mandarin.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.databinding.ActivityWebViewBinding

/**
 * 网页页面：用户协议、隐私政策、会员服务协议
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {
    override val layoutId = R.layout.activity_web_view

    private var title: String? = null
    private var url: String? = null

    companion object {
        fun toActivity(context: Context, title: String?, url: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            // A context that is not an activity has no task to launch into, so starting from it
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun initData() {
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
    }

    override fun initView() {
        initTitle(title)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // 链接在本页内打开
        binding.webView.webViewClient = WebViewClient()
        // A null or empty address leaves the WebView blank while the title still shows.
        if (!url.isNullOrEmpty()) {
            binding.webView.loadUrl(url!!)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only when the page history is empty does the back key close the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding still refers to it.
        binding.webView.destroy()
        super.onDestroy()
    }
}
