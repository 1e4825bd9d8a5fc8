/*
 * Runs the launch screen. On first launch it shows a privacy dialog, and app setup starts only
 * after consent (or at once on later launches). Control runs showPrivate → init → initSDK, which
 * the base SDK calls back, → showSplash. Every way out of the ad leads to jumpMain: closing it, a
 * load failure, the countdown ending or tapping skip. The isClickAd flag links the ad listener to
 * the lifecycle: a click sets it, and the next onResume moves on to the main screen.
 */
package com.cyrarix.mandarin.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.ifly.IseUtil
import com.cyrarix.mandarin.paymodule.PayUtils
import com.cyrarix.mandarin.ui.dialog.PrivacyPolicyDialog
import com.cyrarix.mandarin.utils.MMKVDataUtils
import com.cyrarix.mandarin.utils.media.PlayVoiceUtil
import com.common.file.FileManager
import com.common.theone.base.TheoneSDKApplication
import com.common.theone.interfaces.common.admodel.AdConfigs
import com.torrivio.sdk.TorriVioSDK
import com.torrivio.sdk.TorriVioService
import com.torrivio.sdk.callback.GatherCustomController
import com.torrivio.sdk.style.ad.DSplashAd
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import me.jessyan.autosize.internal.CancelAdapt

/**
 * 启动页
 * 显示隐私协议、初始化各个SDK并展示开屏广告
 */
class SplashActivity : AppCompatActivity(), CancelAdapt {
    private val TAG = "SplashActivity"
    /**
     * Set only by onAdClick, so the first onResume after onCreate never leaves the splash early.
     */
    private var isClickAd = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        // Nothing else is set up in onCreate, so every SDK start waits on the privacy step.
        showPrivate()
    }

    private fun showPrivate() {
        try {
            // Defaults to true, so a fresh install sees the dialog. Only consent writes it false.
            val showPrivateDialog =
                MMKVDataUtils.getBoolean("showPrivateDialog", true)
            if (showPrivateDialog) {
                var dialog = PrivacyPolicyDialog()
                dialog.setOnClickListener(object : PrivacyPolicyDialog.OnClickListener {
                    override fun onSubmit() {
                        // Consent is stored before init runs, so later launches take the else
                        // branch straight to init.
                        MMKVDataUtils.putBoolean("showPrivateDialog", false)
                        init()

                    }

                    override fun onCancel() {
                        // Declining closes the splash without starting any SDK or opening the main
                        // screen.
                        finish()
                    }

                })
                dialog.show(supportFragmentManager, "")
            } else {
                init()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun init() {
        //初始化各个sdk
        TheoneSDKApplication.initSdk(application, false) { initSDK() }
    }

    private fun initSDK() {
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO) // 自动采集页面

        //初始化播放音频SDK
        PlayVoiceUtil.getInstance().init(application)

        //初始化讯飞语音
        IseUtil.init(application)

        //初始化OSS上传
        FileManager.getInstance().initOss(application) {
            Log.e(TAG, "initOss-----------> $it")
        }

        //初始化聚合广告SDK
        TorriVioSDK.init(this, false)
        // Answering false here tells the ad SDK it may not use location.
        TorriVioSDK.setCustomController(object : GatherCustomController() {
            override fun isCanUseLocation(): Boolean {
                return false
            }
        })

        // 不允许直接下载广告
        TorriVioSDK.setAllowDirectDownloadAd(false)
        //初始化支付
        PayUtils.getInstance().init(this)

        // The ad comes last, so every SDK above is set up before any path to MainActivity.
        showSplash()
    }

    private fun jumpMain() {
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        MainActivity.toActivity(this)
        finish()
    }

    override fun onResume() {
        super.onResume()

        // After an ad click the user leaves for the ad's target. Coming back triggers this resume,
        // which moves on instead of staying on the spent ad.
        if (isClickAd) {
            jumpMain()
        }
    }

    private fun showSplash() {
        // With the switch off, the ad container is never touched.
        if (!AdConfigs.getInstance().isAdConfigsDisplay("show_splash_ad_switch")) {
            jumpMain()
            return
        }
        val adContainer = findViewById<FrameLayout>(R.id.adContainer)
        adContainer.removeAllViews()
        //设置容器可见
        adContainer.visibility = View.VISIBLE

        //代码位 ID
        val appId: String = "YOUR_SPLASH_AD_ID"
        //初始化开屏广告类
        val mSplashAd = TorriVioService.splashAd(appId) as DSplashAd

        //跳过控件LinearLayout，和中间控件TextView
        val llySkipe = findViewById<LinearLayout>(R.id.lly_skipe)
        // tvTime shows onAdTick's countdown, which rounds to whole seconds: 4,400 ms shows "4s"
        // and 4,600 ms shows "5s".
        val tvTime = findViewById<TextView>(R.id.tv_time)

        //自定义跳过控件
        val skipBtn = findViewById<View>(R.id.skipView)

        //显示开屏广告，设置超时时间是 5 秒
        mSplashAd.setCustomSkipView(skipBtn)
            .setTimeOut(5000)
            .bindLifecycle(lifecycle)
            .showAd(this, adContainer, object : OnSplashAdEventListener {


                /**
                 * 广告已关闭回调
                 */
                override fun onAdClose() {
                    // Close, load failure, countdown end and the skip row all call jumpMain.
                    jumpMain()
                }

                /**
                 * 广告加载成功回调
                 */
                override fun onAdShowLoaded() {
                    adContainer.setBackgroundColor(resources.getColor(R.color.white))
                }

                /**
                 * 广告展示回调
                 */
                override fun onAdShow() {
                    // The skip row is hidden for the two listed platform values and shown for any
                    // other. INVISIBLE keeps its space in the layout.
                    if(TextUtils.equals(mSplashAd.adShowInfo.platform,"csjm") || TextUtils.equals(mSplashAd.adShowInfo.platform,"gdt")){
                        llySkipe.visibility = View.INVISIBLE
                    }else{
                        llySkipe.visibility = View.VISIBLE
                    }

                    llySkipe.setOnClickListener {
                        jumpMain()
                    }
                }


                // A load failure goes straight on rather than leaving the user on an empty
                // container.
                override fun onAdShowLoadFail(code: Int, msg: String) {
                    jumpMain()
                }

                /**
                 * 广告倒计时结束回调
                 */
                override fun onAdTimeOver() {
                    jumpMain()
                }

                /**
                 * 广告倒计时间隔回调
                 */
                override fun onAdTick(millisUntilFinished: Long) {
                    // 格式化并更新显示文本
                    tvTime.text = String.format("%ds", Math.round(millisUntilFinished / 1000.0f))
                }

                /**
                 * 广告被点击回调
                 */
                override fun onAdClick() {
                    //返回页面时在 onResume 中跳转主页面
                    isClickAd = true
                }


            })
    }


}
