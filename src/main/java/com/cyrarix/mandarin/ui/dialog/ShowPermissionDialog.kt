/*
 * Explains requested permissions before the system prompt. The caller sets the permission array
 * and a listener, and onViewCreated turns each permission into one description line. Without a
 * listener, both buttons just dismiss the dialog. With a listener, closing the dialog is left to
 * its methods.
 */
package com.cyrarix.mandarin.ui.dialog

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyrarix.mandarin.R

/**
 * 申请权限前的说明弹窗：列出要申请的权限及用途
 */
class ShowPermissionDialog : BaseDialogFragment() {

    /**
     * Starts empty, so a dialog shown without setPermissions displays no text.
     */
    private var permissions: Array<String> = arrayOf()
    private var onClickListener: OnClickListener? = null

    companion object {
        @JvmStatic
        fun newInstance() = ShowPermissionDialog()
    }

    fun setPermissions(permissions: Array<String>) {
        this.permissions = permissions
    }

    fun setOnClickListener(listener: OnClickListener) {
        onClickListener = listener
    }

    override fun onStart() {
        super.onStart()
        initCenterWindow()
        // The back key and taps outside are ignored, so only the two buttons end the dialog.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_show_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // distinct merges the two storage permissions, which share one sentence, into a single
        // line. Passing both READ and WRITE gives one storage line.
        view.findViewById<TextView>(R.id.tv_permission_content).text = permissions.map { describe(it) }.distinct().joinToString("\n")
        // The elvis fallback applies only when onClickListener is null, because onCancel and
        // onSubmit return Unit. When a listener is set, dismiss is not called here.
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { onClickListener?.onCancel() ?: dismiss() }
        view.findViewById<View>(R.id.tv_submit).setOnClickListener { onClickListener?.onSubmit() ?: dismiss() }
    }

    /**
     * Unknown permissions fall back to the text after the last dot, so android.permission.CAMERA
     * shows as CAMERA.
     */
    private fun describe(permission: String): String = when (permission) {
        Manifest.permission.RECORD_AUDIO -> "麦克风权限：用于录制您的朗读语音并进行测评"
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> "存储权限：用于保存录音文件和选择图片"
        else -> permission.substringAfterLast('.')
    }

    interface OnClickListener {
        fun onSubmit()
        fun onCancel()
    }
}
