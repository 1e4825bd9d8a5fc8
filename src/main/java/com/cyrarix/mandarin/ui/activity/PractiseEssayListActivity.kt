/*
 * Shows the list of short essays for reading practice and gates locked entries behind VIP status.
 * The view model's short-sentence LiveData refills menuList, which the adapter displays. Tapping
 * an entry either opens the practice screen or starts payment. Cancelling payment, or leaving as a
 * non-VIP who was never offered payment, leads to an unlock dialog whose reward video unlocks the
 * entry at the given position. isShowPayPage records whether payment was offered, so that leaving
 * afterwards skips the dialog.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.BaseResult
import com.cyrarix.mandarin.data.model.ShortSentenceListBean
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.databinding.ActivityEssayReadBinding
import com.cyrarix.mandarin.paymodule.PayFromEnum
import com.cyrarix.mandarin.paymodule.PayUtils
import com.cyrarix.mandarin.ui.adapter.EssayReadListAdapter
import com.cyrarix.mandarin.ui.adapter.bean.PractiseMenuBean
import com.cyrarix.mandarin.ui.dialog.UnlockVideoDialog
import com.cyrarix.mandarin.utils.ClickUtils
import com.cyrarix.mandarin.utils.VipUtils
import com.cyrarix.mandarin.utils.ad.AdFactory
import com.cyrarix.mandarin.utils.ad.OnAdCallback
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory
import com.common.theone.interfaces.common.admodel.AdConfigs

class PractiseEssayListActivity : BaseActivity<ActivityEssayReadBinding>() {
    lateinit var adapter: EssayReadListAdapter
    override val layoutId: Int = R.layout.activity_essay_read
    /**
     * Shared with the adapter and rebuilt on each successful load. It is cast to ArrayList when
     * passed on, which holds because mutableListOf returns an ArrayList on the JVM.
     */
    var menuList = mutableListOf<PractiseMenuBean>()

    //页面是否弹起支付页面，用于是否显示解锁弹窗
    private var isShowPayPage: Boolean = false

    /**
     * Created on first access, so the first observe call in initObserve builds it with the
     * repository-backed factory.
     */
    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(
            this,
            IndexViewModelFactory(DataRepository.getInstance(NetworkClient.getInstance()))
        )[IndexViewModel::class.java]
    }


    companion object {
        fun toActivity(context: Context) {
            val intent = Intent(context, PractiseEssayListActivity::class.java)
            // SINGLE_TOP reuses this screen instead of stacking a second copy when it is already
            // on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        initObserve()
    }

    override fun initView() {
        binding.click = OnClickProxy()

        initTitle("短文朗读") {
            onClickBack()
        }

        // Must run before updateData, which calls notifyDataSetChanged on the lateinit adapter and
        // would throw if the adapter were not yet set.
        initRV()
        updateData()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list on every resume, so returning from a practice screen refreshes titles
        // and scores.
        viewModel.shortSentenceListLoad()
    }

    private fun initRV() {
        adapter = EssayReadListAdapter()
        // A non-VIP tapping a locked row goes to payment. Otherwise the practice screen opens at
        // that row's index with the whole list.
        adapter.setOnItemClickListener { _, _, position ->
            if (!VipUtils.isVip() && !menuList.get(position).isUnLock) {
                // Set before payment starts so a later back press finishes directly instead of
                // showing the unlock dialog.
                isShowPayPage = true
                val pfe = PayFromEnum("短文朗读页面", "短文朗读页面点击开始测试")
                PayUtils.getInstance().startPay(this, pfe, object : PayUtils.OnPayCallBack() {
                    override fun onPaySuccess() {
                        updateData()
                    }

                    override fun onPayCancel() {
                        // isClickBack is false, so closing the dialog leaves the user on this
                        // list.
                        showUnLockDialog(position, isClickBack = false)
                    }
                })
            } else {
                PractiseEssayActivity.toActivity(this, menuList[position].index, menuList as ArrayList<PractiseMenuBean>)
            }
        }
        binding.rvEssay.layoutManager = LinearLayoutManager(this)
        binding.rvEssay.adapter = adapter
    }

    private fun initObserve() {
        viewModel.shortSentenceListData.observe(this) { result: BaseResult<ShortSentenceListBean> ->
            if (result.isSuccess) {
                // Clearing happens only on success; a failed load keeps the previous rows.
                menuList.clear()
                val shortSentenceListBean = result.data as ShortSentenceListBean?
                shortSentenceListBean?.shortSentenceTitleBeans?.let { beans ->
                    beans.forEach {
                        // index is force-unwrapped, so a title without an index throws here.
                        menuList.add(PractiseMenuBean(it.title, it.index!!, it.score))
                    }
                    // Hands the adapter menuList itself, so later edits such as isUnLock in the
                    // reward callback show after a notify.
                    adapter.setNewInstance(menuList)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * VIP users lose the VIP banner and button; non-VIP users only get the button shown. The
     * adapter refresh redraws rows for the new status after a payment.
     */
    fun updateData() {
        if (VipUtils.isVip()) {
            binding.imgVipLayout.visibility = View.GONE
            binding.tvBtnVip.visibility = View.GONE
        } else {
            binding.tvBtnVip.visibility = View.VISIBLE
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Logs which path led here, then checks the remote switch. With the dialog disabled, the back
     * path finishes and the tap path does nothing.
     */
    fun showUnLockDialog(position: Int, isClickBack: Boolean) {
        if (isClickBack) {
            ClickUtils.show_unlock_video_dialog("短文练习页面返回")
        } else {
            ClickUtils.show_unlock_video_dialog("短文页面点击测试")
        }

        // b. 判断是否开启弹窗
        if (!AdConfigs.getInstance().isAdConfigsDisplay("show_stay_dialog_switch")) {
            if (isClickBack)
                finish()
            return
        }

        // c. 显示弹窗
        val dialog = UnlockVideoDialog()
        dialog.setClickListener(object : UnlockVideoDialog.OnClickListener {
            override fun onClickUnLockVideo() {
                AdFactory.showRewardVideo(
                    this@PractiseEssayListActivity,
                    "YOUR_REWARD_VIDEO_AD_ID",
                    object : OnAdCallback {
                        // After the reward video closes, the entry at position is unlocked and
                        // opened. On an ad error it is opened anyway.
                        override fun onClose() {
                            menuList[position].isUnLock = true
                            adapter.notifyDataSetChanged()
                            nextPage(position)
                        }

                        override fun onError() {
                            nextPage(position)
                        }
                    })

            }

            override fun onClickClose() {
                // Only the back path leaves the screen; closing after a cancelled payment stays on
                // the list.
                if (isClickBack)
                    finish()
            }
        })
        dialog.show(supportFragmentManager, "UnlockVideoDialog")
    }

    fun nextPage(position: Int) {
        PractiseEssayActivity.toActivity(this, menuList[position].index, menuList as ArrayList<PractiseMenuBean>)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // System back follows the same dialog-or-finish rule as the title bar.
        onClickBack()
    }

    private fun onClickBack() {
        if (!VipUtils.isVip() && !isShowPayPage) {
            // Position 0 stands in for the entry to unlock when the dialog comes from leaving.
            showUnLockDialog(0, isClickBack = true)
        } else {
            finish()
        }
    }

    /**
     * Bound into the layout through binding.click; its VIP button marks payment as offered and
     * refreshes the view on success.
     */
    inner class OnClickProxy {
        fun onClickVip() {
            isShowPayPage = true
            val pfe = PayFromEnum("短文朗读页面开通vip", "短文朗读页面点击开通vip")
            PayUtils.getInstance().startPay(this@PractiseEssayListActivity, pfe,
                object : PayUtils.OnPayCallBack() {
                    override fun onPaySuccess() {
                        updateData()
                    }
                })
        }
    }
}
