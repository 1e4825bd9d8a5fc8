/*
 * Asks the user to unlock content by watching a video. The close and unlock buttons both dismiss
 * the dialog and then report the choice to the listener set through setClickListener.
 */
package com.cyrarix.mandarin.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrarix.mandarin.R

/**
 * 看视频解锁：解锁或关闭都会先关闭弹窗再通知调用方
 */
class UnlockVideoDialog : BaseDialogFragment() {

    private var onClickListener: OnClickListener? = null

    fun setClickListener(listener: OnClickListener) {
        onClickListener = listener
    }

    override fun onStart() {
        super.onStart()
        initCenterWindow()
        // 只能通过按钮关闭，保证调用方一定收到回调
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_unlock_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no listener set, either button only closes the dialog.
        view.findViewById<View>(R.id.img_close).setOnClickListener {
            dismiss()
            onClickListener?.onClickClose()
        }
        view.findViewById<View>(R.id.tv_unlock_video).setOnClickListener {
            dismiss()
            onClickListener?.onClickUnLockVideo()
        }
    }

    /**
     * Each tap calls one of these methods, after dismiss has already been requested.
     */
    interface OnClickListener {
        fun onClickUnLockVideo()
        fun onClickClose()
    }
}
