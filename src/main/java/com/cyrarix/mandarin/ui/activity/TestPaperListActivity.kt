/*
 * Lists test papers, gates locked papers behind payment or a rewarded video, and opens the chosen
 * paper in TestMonosyllableActivity. initView builds the list and asks the view model for paper
 * titles; the paperListData observer fills the adapter and progress bar. A click or an unlock path
 * ends in nextPage, which asks for audio and storage permissions, shows a loading overlay and
 * requests the paper; the paperData observer closes the overlay and launches the test.
 * selectPaperBean carries the chosen paper between these steps, and an "updateTestResult" event
 * reloads the titles.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.PaperListBean
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.databinding.ActivityPaperListBinding
import com.cyrarix.mandarin.paymodule.PayFromEnum
import com.cyrarix.mandarin.paymodule.PayUtils
import com.cyrarix.mandarin.ui.adapter.PaperListAdapter
import com.cyrarix.mandarin.ui.dialog.UnlockVideoDialog
import com.cyrarix.mandarin.utils.AppToastUtil
import com.cyrarix.mandarin.utils.ClickUtils
import com.cyrarix.mandarin.utils.MyPermissionUtils
import com.cyrarix.mandarin.utils.VipUtils
import com.cyrarix.mandarin.utils.ad.AdFactory
import com.cyrarix.mandarin.utils.ad.OnAdCallback
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory
import com.common.theone.interfaces.common.admodel.AdConfigs
import com.jeremyliao.liveeventbus.LiveEventBus
import com.login.module.loading.LoadingUtil

class TestPaperListActivity : BaseActivity<ActivityPaperListBinding>() {
    companion object {
        fun toActivity(context: Context) {
            val intent = Intent(context, TestPaperListActivity::class.java)
            // SINGLE_TOP reuses an instance already on top of the task instead of stacking a
            // second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the view model is first built when an observer or load touches it; the factory
     * supplies the repository to it.
     */
    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(
            this, IndexViewModelFactory(
                DataRepository.getInstance(NetworkClient.getInstance())
            )
        )[IndexViewModel::class.java]
    }

    override val layoutId = R.layout.activity_paper_list

    override fun initData() {
        initObserve()
    }

    override fun initView() {
        initTitle("精选试卷") { onClickBack() }
        initRV()
        // The titles arrive asynchronously through the paperListData observer registered in
        // initObserve.
        viewModel.paperTitleLoad()
    }

    private lateinit var adapter: PaperListAdapter
    /**
     * Assigned on item click, on every list load and when a paper is opened; reading it before
     * any of these throws UninitializedPropertyAccessException.
     */
    private lateinit var selectPaperBean: PaperListBean.PaperBean

    private var isShowPayPage = false

    private fun initRV() {
        adapter = PaperListAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            selectPaperBean = adapter.data[position] as PaperListBean.PaperBean
            // Only a non-VIP user on a locked paper goes to payment; cancelling payment falls back
            // to the unlock-video dialog for the same position.
            if (!VipUtils.isVip() && !selectPaperBean.isUnLock) {
                val paySource = PayFromEnum("试卷目录页面", "试卷目录页面点击测试付费")
                PayUtils.getInstance().startPay(this, paySource, object : PayUtils.OnPayCallBack() {
                    override fun onPaySuccess() {
                        // Redraws every row so a changed lock state shows before the paper opens.
                        adapter.notifyDataSetChanged()
                        nextPage(position)
                    }

                    override fun onPayCancel() {
                        showUnLockDialog(position, false)
                    }
                })
            } else {
                nextPage(position)
            }
        }
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
    }

    private fun initObserve() {
        viewModel.paperListData.observe(this) {
            if (it.isSuccess) {
                val bean = it.data ?: return@observe
                adapter.setNewInstance(bean.paperListBeans)
                adapter.notifyDataSetChanged()
                // scheduleBean and its current and max must be non-null or the !! throws; with
                // current 3 and max 10 the label reads "3/10" and the bar is filled to 3 of 10.
                val progress = "${bean.scheduleBean!!.current}/${bean.scheduleBean!!.max}"
                binding.tvProgress.text = progress
                binding.progress.max = bean.scheduleBean!!.max!!
                binding.progress.progress = bean.scheduleBean!!.current!!
                // Defaults the selection to the first paper, so the list must hold at least one
                // entry or this throws.
                selectPaperBean = bean.paperListBeans!![0]
            }
        }

        viewModel.paperData.observe(this) {
            // The overlay shown in nextPage is closed on both success and failure.
            LoadingUtil.get().dismissLoading()
            if (it.isSuccess) {
                val paper = it.data!!
                // The loaded paper takes its index from the selection before it is passed to the
                // test screen.
                paper.index = selectPaperBean.index
                TestMonosyllableActivity.toActivity(this, paper)
            }
        }

        LiveEventBus.get<Boolean>("updateTestResult")
            .observe(this) { viewModel.paperTitleLoad() }
    }

    /**
     * isClickBack marks the back-button path: its close button and a disabled dialog switch both
     * finish the activity, while on the item path they just leave the user on the list.
     */
    fun showUnLockDialog(position: Int, isClickBack: Boolean) {
        if (isClickBack) {
            ClickUtils.show_unlock_video_dialog("精选试卷页面返回");
        } else {
            ClickUtils.show_unlock_video_dialog("精选试卷页面点击测试");
        }
        if (AdConfigs.getInstance()
                .isAdConfigsDisplay("show_stay_dialog_switch")
        ) {
            val unlockVideoDialog = UnlockVideoDialog()
            unlockVideoDialog.setClickListener(object : UnlockVideoDialog.OnClickListener {
                override fun onClickUnLockVideo() {
                    AdFactory.showRewardVideo(
                        this@TestPaperListActivity,
                        "YOUR_REWARD_VIDEO_AD_ID",
                        object : OnAdCallback {
                            // Marks the current selection unlocked, then opens the paper; an ad
                            // error opens it too, without unlocking.
                            override fun onClose() {
                                selectPaperBean.isUnLock = true
                                adapter.notifyDataSetChanged()
                                nextPage(position)
                            }

                            override fun onError() {
                                nextPage(position)
                            }
                        })
                }

                override fun onClickClose() {
                    if (isClickBack) {
                        finish()
                    }
                }
            })
            unlockVideoDialog.show(supportFragmentManager, "UnlockVideoDialog")
        } else {
            if (isClickBack) {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        onClickBack()
    }

    private fun onClickBack() {
        // With isShowPayPage false, non-VIP users get the unlock dialog for paper 0 on back, while
        // VIP users leave at once.
        if (!VipUtils.isVip() && !isShowPayPage) {
            showUnLockDialog(0, true)
        } else {
            finish()
        }
    }

    fun nextPage(position: Int) {
        // The loaded paper takes the index of the paper at position: the back-button dialog opens
        // paper 0 whichever paper was tapped before.
        selectPaperBean = adapter.data[position] as PaperListBean.PaperBean
        //权限申请
        MyPermissionUtils.requestPermission(
            this, arrayOf<String>(
                ("android.permission.RECORD_AUDIO"),
                ("android.permission.WRITE_EXTERNAL_STORAGE")
            )
        ) { success ->
            if (success) {
                LoadingUtil.get().showLoading(this, "请稍候...", false)
                // The paper arrives through the paperData observer, which dismisses this overlay.
                viewModel.paperLoad(position)
            } else {
                // On denial no paper is requested and the list stays open.
                AppToastUtil.showToast(application, "录音或存储权限未打开")
            }
        }
    }

}
