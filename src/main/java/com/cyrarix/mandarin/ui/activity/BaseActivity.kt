/*
 * Sets up every activity screen in the same order: it inflates the data-binding layout, calls the
 * subclass hooks, then styles the status bar. Each activity is also a coroutine scope tied to the
 * main thread, and that scope is cancelled when the activity is destroyed. Two title-bar helpers
 * fill in the title and wire the back icon.
 */
package com.cyrarix.mandarin.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyrarix.mandarin.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * @Description:    父类
 */
abstract class BaseActivity<bd : ViewDataBinding> : AppCompatActivity(), CoroutineScope by MainScope() {
    abstract val layoutId: Int
    protected abstract fun initData()
    protected abstract fun initView()

    /**
     * Assigned in onCreate before initData and initView run, so subclasses may use it in both
     * hooks but not before onCreate.
     */
    lateinit var binding: bd
    var TAG = "BaseActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Overwrites the default so log tags name the concrete subclass, for example
        // "MainActivity".
        TAG = this::class.java.simpleName
        binding = DataBindingUtil.setContentView(this@BaseActivity, layoutId)
        initData()
        initView()
        // Set after initView, so LiveData-bound expressions follow this activity's lifecycle.
        binding.lifecycleOwner = this@BaseActivity
        // Runs last so the status-bar view from the inflated layout already exists.
        initImmersionBar()
    }

    /**
     * 子类有需要，重写此方法
     */
    open fun initImmersionBar() {
        //在BaseActivity里初始化
        ImmersionBar.with(this)
            .statusBarView(R.id.statusView)
            .statusBarDarkFont(true).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched through this activity's MainScope so none outlive the
        // screen.
        cancel()
    }

    /**
     * 初始化标题栏
     * @param title
     */
    protected open fun initTitle(title: String?) {
        // The safe calls let layouts without a title bar use this without crashing; back simply
        // finishes the activity.
        findViewById<TextView>(R.id.tv_title)?.text = title
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener { finish() }
    }

    /**
     * 初始化标题栏
     * @param title
     */
    protected open fun initTitle(title: String?, listener: () -> Unit) {
        findViewById<TextView>(R.id.tv_title)?.text = title
        // Same as the one-argument version, except that back runs the caller's lambda and does not
        // finish the activity itself.
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener { listener() }
    }

}
