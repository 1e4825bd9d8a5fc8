/*
 * Prompt to open a membership, centered by the base window setup in onStart. Cancel only closes
 * it. The open button closes it and then runs the caller's listener, if one was set.
 */
package com.cyrarix.mandarin.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrarix.mandarin.R

/**
 * 开通会员提示：点击“立即开通”后由调用方拉起支付
 */
class OpenVipDialog : BaseDialogFragment() {

    private var clickListener: (() -> Unit)? = null

    /**
     * Register before the user can tap. With no listener, the open button only closes the dialog.
     */
    fun setClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    override fun onStart() {
        super.onStart()
        initCenterWindow()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_open_vip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_open_vip).setOnClickListener {
            dismiss()
            // Runs after dismiss, so the caller starts payment with the dialog already closing.
            clickListener?.invoke()
        }
    }
}
