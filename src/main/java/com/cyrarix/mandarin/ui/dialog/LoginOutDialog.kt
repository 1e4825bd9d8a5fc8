/*
 * Confirmation dialog for logging out or deleting the account. The caller sets the title text and
 * the confirm action on a new instance, and the view reads them when it is created. Cancel only
 * closes the dialog. Confirm closes it and then runs the action.
 */
package com.cyrarix.mandarin.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyrarix.mandarin.R

/**
 * 退出登录/注销账号确认框
 */
class LoginOutDialog : BaseDialogFragment() {

    private var title: String? = null
    private var listener: (() -> Unit)? = null

    companion object {
        fun newInstance() = LoginOutDialog()
    }

    /**
     * Must be called before the view is created, because onViewCreated reads the title only once.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    fun setOnClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onStart() {
        super.onStart()
        initCenterWindow()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_login_out, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null title leaves the text empty.
        view.findViewById<TextView>(R.id.tv_dialog_title).text = title
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // dismiss runs before the listener, so the callback sees the dialog already closing.
            // If no listener is set, confirm behaves like cancel.
            dismiss()
            listener?.invoke()
        }
    }
}
