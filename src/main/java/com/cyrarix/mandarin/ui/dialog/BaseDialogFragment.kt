/*
 * Base for the app's dialogs. It removes the title bar when the fragment is created, and offers
 * initCenterWindow for subclasses to call from onStart, once the dialog window exists.
 */
package com.cyrarix.mandarin.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.DialogFragment

/**
 * 弹窗基类：无标题栏；窗口大小、位置和动画由子类自己设置
 */
open class BaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    /**
     * 居中显示，宽度为屏幕的 4/5，透明背景（由布局自己绘制卡片）
     */
    protected fun initCenterWindow() {
        // Returns without change when there is no dialog or no window yet.
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Integer math: a screen 1080 px wide gives a dialog 864 px wide.
        window.setLayout(resources.displayMetrics.widthPixels * 4 / 5, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }
}
