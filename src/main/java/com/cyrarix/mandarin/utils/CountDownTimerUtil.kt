/*
 * Runs one shared countdown for the app and forwards each one-second tick and the finish to an
 * optional listener. The timer lives in one field, so starting a new countdown or calling
 * stopTimer cancels the running one.
 */
package com.cyrarix.mandarin.utils

import android.os.CountDownTimer
import android.util.Log

object CountDownTimerUtil {

    private const val TAG = "CountDownTimerUtil"

    private var mCountDownTimer: CountDownTimer? = null

    fun showCountDown(times: Int, listener: CountDownListener?) {

        mCountDownTimer?.cancel()

        // times is the total length in milliseconds, so 60000 gives about sixty ticks.
        mCountDownTimer = object : CountDownTimer(times.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.d(TAG, "onTick ---> $millisUntilFinished")
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                Log.d(TAG, "onFinish ---> ")
                listener?.onFinish()
            }
        }.start()
    }

    fun showCountDown(times: Long, listener: CountDownListener?) = showCountDown(times.toInt(), listener)

    fun stopTimer(){
        mCountDownTimer?.cancel()
    }

    interface CountDownListener{
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }
}
