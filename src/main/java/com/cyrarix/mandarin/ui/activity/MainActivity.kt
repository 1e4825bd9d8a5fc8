/*
 * Hosts the three main tabs (practice, exam, mine) and runs the startup paywall or interstitial
 * ad. A radio group drives switchFragment, which creates each tab fragment lazily, caches it by
 * type, and hides or shows fragments in one container instead of replacing them. A remote config
 * value chooses which of two exam buttons is visible and which tab starts checked. On launch,
 * users without VIP may see a pay page first if a remote switch is on; the interstitial follows
 * only if they cancel. Back must be pressed twice within one second to exit.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.databinding.ActivityMainBinding
import com.cyrarix.mandarin.paymodule.PayFromEnum
import com.cyrarix.mandarin.paymodule.PayUtils
import com.cyrarix.mandarin.ui.fragments.TabExamFragment
import com.cyrarix.mandarin.ui.fragments.TabMineFragment
import com.cyrarix.mandarin.ui.fragments.TabPractiseFragment
import com.cyrarix.mandarin.utils.ClickUtils
import com.cyrarix.mandarin.utils.VipUtils
import com.cyrarix.mandarin.utils.ad.AdFactory
import com.common.theone.interfaces.common.admodel.AdConfigs

/**
 * @Description:    主页面
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    private var mLastExitTime: Long = 0
    /**
     * Holds at most one fragment per FragmentType, so returning to a tab reuses the same instance
     * and its state.
     */
    private val mFragmentMap: MutableMap<FragmentType, Fragment> = HashMap()
    /**
     * Null only until the first switch; afterwards it always names the fragment that is currently
     * shown.
     */
    private var mCurrentFragment: Fragment? = null
    override val layoutId = R.layout.activity_main

    private enum class FragmentType {
        TabPracticeFragment,
        TabExamFragment,
        TabMineFragment
    }

    override fun initData() {
    }

    override fun initView() {
        // Read with a default of 0; 0 selects the practice-first layout and any other value the
        // exam-first layout.
        val mTabStyle = AdConfigs.getInstance().getAdConfigsType("show_home_tab_style", 0)
        // Registered before the isChecked assignments below, so that initial check fires this
        // listener and adds the first fragment.
        binding.radioGrpMainTab.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.radioBtn_Tab_Practise -> {
                    ClickUtils.show_practice_tab()
                    switchFragment(FragmentType.TabPracticeFragment)
                }
                R.id.radioBtn_Tab_Exam -> {
                    ClickUtils.show_test_tab()
                    switchFragment(FragmentType.TabExamFragment)
                }
                R.id.radioBtn_Tab_Mine -> {
                    ClickUtils.show_mine_tab()
                    switchFragment(FragmentType.TabMineFragment)
                }
                // Both exam buttons open the same cached exam fragment; the tab style decides
                // which one is visible.
                R.id.radioBtn_Tab_Exam0 -> {
                    ClickUtils.show_test_tab()
                    switchFragment(FragmentType.TabExamFragment)
                }
            }
        }
        if (mTabStyle == 0) {
            binding.radioBtnTabExam0.visibility = View.GONE
            binding.radioBtnTabExam.visibility = View.VISIBLE
            binding.radioBtnTabPractise.isChecked = true
        } else {
            binding.radioBtnTabExam0.visibility = View.VISIBLE
            binding.radioBtnTabExam.visibility = View.GONE
            binding.radioBtnTabExam0.isChecked = true
        }
        // Only a non-VIP user with the start-pay switch on sees the pay page; everyone else goes
        // straight to the interstitial check.
        if (!VipUtils.isVip() && AdConfigs.getInstance().isAdConfigsDisplay("show_start_pay_switch")) {
            showStartPay()
        } else {
            showInterstitialAd()
        }
    }

    //展示启动付费页
    private fun showStartPay() {
        val mPayFromEnum = PayFromEnum("启动付费", "启动付费")
        PayUtils.getInstance().startPay(this, mPayFromEnum, object : PayUtils.OnPayCallBack() {
            // Only a cancelled payment leads to the interstitial; no other callback is overridden
            // here.
            override fun onPayCancel() {
                showInterstitialAd()
            }
        })
    }

    //展示启动插屏广告
    private fun showInterstitialAd() {
        // The interstitial is also gated by its own remote switch, whichever path led here.
        if (!AdConfigs.getInstance().isAdConfigsDisplay("show_start_interstitial_switch")) {
            return
        }
        AdFactory.showInterstitial(this, "YOUR_INTERSTITIAL_AD_ID", null)
    }

    /**
     * Always builds a new instance; switchFragment is what caches it.
     */
    private fun getFragment(fragmentType: FragmentType): Fragment {
        val fragment = when (fragmentType) {
            FragmentType.TabPracticeFragment -> TabPractiseFragment()
            FragmentType.TabExamFragment -> TabExamFragment()
            FragmentType.TabMineFragment -> TabMineFragment()
        }
        return fragment
    }

    private fun switchFragment(fragmentType: FragmentType) {
        val fragment: Fragment?
        if (mFragmentMap.containsKey(fragmentType)) {
            // The fallback would create a fresh fragment without storing it, so the map is not
            // updated on that branch.
            fragment = mFragmentMap[fragmentType] ?: getFragment(fragmentType)
        } else {
            fragment = getFragment(fragmentType)
            mFragmentMap[fragmentType] = fragment
        }
        if (null == fragment) {
            return
        }

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // The first switch has nothing to hide, so it only adds the fragment.
        if (null == mCurrentFragment) {
            ft.add(R.id.content_main, fragment).commitAllowingStateLoss()
            mCurrentFragment = fragment
            return
        }
        try {
            // Hiding keeps the previous tab's views and state alive; a fragment already added is
            // shown, otherwise it is added to content_main.
            if (fragment.isAdded) {
                ft.hide(mCurrentFragment!!).show(fragment).commitAllowingStateLoss()
            } else {
                ft.hide(mCurrentFragment!!).add(R.id.content_main, fragment).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
        // Updated even if the transaction threw, so the next switch hides this fragment.
        mCurrentFragment = fragment
    }

    override fun onBackPressed() {
        // With a press at time 0, a second press at 800 ms exits; a press at 1500 ms shows the
        // toast again and restarts the one-second window.
        if (System.currentTimeMillis() - mLastExitTime > 1000) {
            mLastExitTime = System.currentTimeMillis()
            Toast.makeText(this@MainActivity, "再按一次退出", Toast.LENGTH_SHORT).show()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        fun toActivity(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
