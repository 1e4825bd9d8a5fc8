/*
 * Holds two swipeable pages, common wrong words and saved words, under a tab strip. The launching
 * intent chooses the start page: the saved page opens when "isCollect" is true. Both fragments are
 * created once in initTabLayout and stored in mFragmentList. The inner pager adapter reads that
 * list and mTitleList by position, so the two must stay in the same order.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.databinding.ActivityCollectWrongWordsBinding
import com.cyrarix.mandarin.ui.fragments.CollectWordsFragment
import com.cyrarix.mandarin.ui.fragments.WrongWordsFragment

/**
 * @Description:    常错字词/收藏字词
 */
class CollectWrongWordsActivity : BaseActivity<ActivityCollectWrongWordsBinding>() {
    /**
     * Index 0 titles WrongWordsFragment and index 1 titles CollectWordsFragment, matching the
     * order of the adds in initTabLayout.
     */
    private val mTitleList = arrayOf("常错字词", "收藏字词")
    private var isCollect = false
    private var mFragmentList: MutableList<Fragment> = ArrayList()
    override val layoutId = R.layout.activity_collect_wrong_words

    override fun initData() {
        // A missing extra gives false, which opens the first (wrong-words) page.
        isCollect = intent.getBooleanExtra("isCollect", false)
    }

    override fun initView() {
        // An empty title leaves the bar blank, but back still finishes the screen.
        initTitle("")
        initTabLayout()
    }

    private fun initTabLayout() {
        val fragment1 = WrongWordsFragment()
        val fragment2 = CollectWordsFragment()
        mFragmentList.add(fragment1)
        mFragmentList.add(fragment2)

        val fragmentAdapter = MyPagerAdapter(supportFragmentManager)
        binding.viewpager.adapter = fragmentAdapter
        binding.tabLayout.setViewPager(binding.viewpager)
        if (isCollect) {
            // Posted to the main looper, so page 1 (saved words) is selected after onCreate
            // returns, with the adapter already attached.
            Handler().post { binding.viewpager.currentItem = 1 }
        }
    }

    companion object {
        fun toActivity(context: Context, collect: Boolean) {
            val intent = Intent(context, CollectWrongWordsActivity::class.java)
            // With SINGLE_TOP, an instance already on top is reused rather than recreated, and
            // this class reads the extra only in initData during onCreate.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("isCollect", collect)
            context.startActivity(intent)
        }
    }

    /**
     * Count, titles and pages all come from the outer activity's lists, so valid positions are 0
     * and 1.
     */
    inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitleList[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }
    }
}
