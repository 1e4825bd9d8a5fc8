/*
 * Shows reward video and interstitial ads from the ad SDK and turns the SDK's listener events into
 * OnAdCallback calls. For reward videos, a loading dialog covers the wait until the ad shows or
 * fails. On close, the callback gets onClose only if the reward was verified, and onCancel
 * otherwise. Interstitials forward only load failure and close.
 */
package com.cyrarix.mandarin.utils.ad

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torrivio.sdk.TorriVioService
import com.torrivio.sdk.style.listeners.OnAdEventListener
import com.torrivio.sdk.style.listeners.OnVideoAdListener
import com.login.module.loading.LoadingUtil

object AdFactory {

    /**
     * Cleared for each video, set by onRewardVerify and read on close to choose between onClose and onCancel.
     */
    private var isReward = false

    /**
     * 展示激励视频
     */
    fun showRewardVideo(activity: AppCompatActivity, placementId: String, callback: OnAdCallback?) {
        LoadingUtil.get().showLoading(activity, "视频加载中...", false)
        // Reset before each show so that a reward from an earlier video cannot turn a later
        // unrewarded close into onClose.
        isReward = false
        val rewardVideo = TorriVioService.rewardVideoAd(placementId)
        rewardVideo.showAd(activity, object : OnVideoAdListener{
            override fun onAdShowLoaded() {
                callback?.onLoaded()
            }

            override fun onAdShow() {
                // The loading dialog opened above is closed here once the ad is on screen, or in
                // onAdShowLoadFail if the ad never loads.
                LoadingUtil.get().dismissLoading()
                callback?.onShow()
            }

            override fun onVideoError() {}

            override fun onVideoComplete() {}

            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: String?) {
                isReward = rewardVerify
            }

            override fun onSkippedVideo() {}

            override fun onAdShowLoadFail(code: Int, message: String?) {
                Log.e("AdFactory", "onAdShowLoadFail===============> $message")
                LoadingUtil.get().dismissLoading()
                callback?.onError()
            }

            override fun onAdClose() {
                if (isReward){
                    callback?.onClose()
                }else{
                    callback?.onCancel()
                }
            }

            override fun onAdClick() {

            }
        })
    }

    /**
     * 展示插屏广告
     */
    fun showInterstitial(activity: AppCompatActivity, placementId: String, callback: OnAdCallback?){
        // The interstitial is bound to the showing activity's lifecycle, and only load failure and
        // close reach the callback.
        val show = TorriVioService.interstitialAd(placementId).bindLifecycle(activity.lifecycle)
        show.showAd(activity, object : OnAdEventListener{
            override fun onAdShow() {
            }

            override fun onAdShowLoaded() {
            }

            override fun onAdShowLoadFail(code: Int, message: String?) {
                callback?.onError()
            }

            override fun onAdClose() {
                callback?.onClose()
            }

            override fun onAdClick() {
            }

            override fun onRenderSuccess(viewGroup: View?) {
            }

            override fun onRenderFail(code: Int, message: String?) {
            }
        })
    }
}
