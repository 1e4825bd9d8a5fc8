/*
 * Shows a bottom, non-cancelable countdown sheet while a start sound plays, and closes itself when
 * playback ends. onViewCreated looks up the note text and progress bar. onStart then sizes and
 * places the window and starts playback through PlayVoiceUtil, whose listener updates those two
 * views. On stop or error the player is released, the dialog is dismissed and
 * OnDialogClickListener.onFinish is called. Because play() sits in onStart, playback begins anew
 * each time the fragment starts again.
 */
package com.cyrarix.mandarin.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.utils.media.OnPlayVoiceListener
import com.cyrarix.mandarin.utils.media.PlayVoiceUtil

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

class TestNoteDialog : BaseDialogFragment() {

    private var onDialogListener: OnDialogClickListener? = null

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)

        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialog_Animation)

        // Runs after onViewCreated, so tv_note and progressbar are already assigned when the first
        // onPlaying callback arrives.
        play()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_test_start_note, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView(view)
    }

    private lateinit var tv_note: TextView
    private lateinit var progressbar: ProgressBar
    private fun initView(view: View) {
        tv_note = view.findViewById(R.id.tv_note)
        progressbar = view.findViewById(R.id.progressbar)
    }

    private fun play() {
        PlayVoiceUtil.getInstance().play(R.raw.start_test, object : OnPlayVoiceListener {
            override fun onPlaying(curTime: Int, totalTime: Int) {
                // Shows whole seconds left by integer division: totalTime 5000 and curTime 1200
                // give 3800 / 1000 = 3s.
                tv_note.text = "倒计时准备 ${(totalTime - curTime) / 1000}s"
                // Progress is computed one second ahead: with the same values (1200 + 1000) * 100
                // / 5000 = 44, and the bar reaches 100 when curTime is a second short of
                // totalTime.
                val progress = (curTime + 1000) * 100f / totalTime.toFloat()
                progressbar.progress = progress.toInt()
            }

            override fun onPlayStop() {
                try {
                    PlayVoiceUtil.getInstance().release()
                    // dismissAllowingStateLoss does not throw if the host's state is already
                    // saved, which can happen when playback ends while the app is in the
                    // background.
                    dismissAllowingStateLoss()
                    onDialogListener?.onFinish()
                } catch (e: Exception) {
                }
            }

            // Same shutdown as onPlayStop, so onFinish fires whether the sound ended normally or
            // failed.
            override fun onPlayError() {
                PlayVoiceUtil.getInstance().release()
                dismissAllowingStateLoss()
                onDialogListener?.onFinish()
            }

        })
    }


    fun setDialogListener(listener: OnDialogClickListener) {
        this.onDialogListener = listener
    }


    interface OnDialogClickListener {
        fun onFinish()
    }
}
