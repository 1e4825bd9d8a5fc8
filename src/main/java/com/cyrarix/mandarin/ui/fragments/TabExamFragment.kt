/*
 * Shows the exam tab: a VIP badge, a summary of the latest exam record, the paper progress bar,
 * and entries into the practice and test screens. initView attaches the click handlers to the
 * layout bindings, and initData registers the observers. Each onResume calls updateData, which
 * sets the badge and asks the view model to load data. The observers then fill the record and
 * paper cards when results arrive. Each click is checked for login before goFrom opens the
 * matching activity.
 */
package com.cyrarix.mandarin.ui.fragments

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.constants.ConstantFrom
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.databinding.FragmentTabExamBinding
import com.cyrarix.mandarin.login.LoginUtils
import com.cyrarix.mandarin.paymodule.PayFromEnum
import com.cyrarix.mandarin.paymodule.PayUtils
import com.cyrarix.mandarin.ui.activity.PaperRecordListActivity
import com.cyrarix.mandarin.ui.activity.PractiseEssayListActivity
import com.cyrarix.mandarin.ui.activity.PractiseMonosyllableActivity
import com.cyrarix.mandarin.ui.activity.PractiseMultisyllableActivity
import com.cyrarix.mandarin.ui.activity.QuestionSpeakListActivity
import com.cyrarix.mandarin.ui.activity.TestPaperListActivity
import com.cyrarix.mandarin.utils.ClickUtils
import com.cyrarix.mandarin.utils.UserInfoUtil
import com.cyrarix.mandarin.utils.VipUtils
import com.cyrarix.mandarin.utils.WordsUtil
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus

class TabExamFragment : BaseFragment<FragmentTabExamBinding>() {

    override val layoutId = R.layout.fragment_tab_exam


    override fun initData() {
        initObserve()
    }

    override fun initView(view: View) {
        // The root layout and the included paper card each get their own handler instance, because
        // each binding has its own click variable.
        binding.click = OnClickProxy()
        binding.includeExamItemPaper.click = OnClickProxy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume means changes made on other screens are picked up when the
        // user returns to this tab.
        updateData()
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this). It is created on first use with a
     * factory that wraps the repository singleton.
     */
    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(
            this,
            IndexViewModelFactory(DataRepository.getInstance(NetworkClient.getInstance()))
        ).get(IndexViewModel::class.java)
    }

    private fun updateData() {
        if (VipUtils.isVip()) {
            binding.imgVip.visibility = View.GONE
        } else {
            binding.imgVip.visibility = View.VISIBLE
        }
        // Both loads report their results asynchronously, through examinationListdata and
        // paperListData, which initObserve watches.
        viewModel.getExaminationList()
        viewModel.paperTitleLoad()
    }

    private fun initObserve() {
        // Any post to the "updateUserInfo" key runs the same refresh while this fragment's
        // lifecycle is active.
        LiveEventBus.get<Boolean>("updateUserInfo").observe(this) {
            updateData()
        }
        // A failed result or null data leaves the record card unchanged.
        viewModel.examinationListdata.observe(this) {
            if (it.isSuccess) {
                val data = it.data
                data?.let {
                    if (data.isNotEmpty()) {
                        // The first entry is shown as the latest record, and its score must be
                        // non-null. Its score sets both the level and the formatted score. The
                        // count is the list size, so three records show "3".
                        val latestBean = data[0]
                        binding.includeExamItemRecord.tvLevel.text =
                            WordsUtil.getLevelWithScore(latestBean.score!!)
                        binding.includeExamItemRecord.tvForecastScore.text =
                            WordsUtil.getFormatScore(latestBean.score!!)
                        binding.includeExamItemRecord.tvRecordCount.text = "${data.size}"
                    } else {
                        // An empty list resets the card to placeholders rather than keeping older
                        // values.
                        binding.includeExamItemRecord.tvLevel.text =
                            "--"
                        binding.includeExamItemRecord.tvForecastScore.text =
                            "--"
                        binding.includeExamItemRecord.tvRecordCount.text =
                            "0"
                    }

                }

            }
        }
        viewModel.paperListData.observe(this) {
            if (it.isSuccess) {
                val data = it.data
                data?.let {
                    // With current 3 and max 10, the text reads "3/10" and the bar shows 3 of 10.
                    // scheduleBean, current and max must all be non-null.
                    val progress = "${data.scheduleBean!!.current}" + "/" + data.scheduleBean!!.max
                    binding.includeExamItemPaper.progressPaper.max = data.scheduleBean!!.max!!
                    binding.includeExamItemPaper.progressPaper.progress =
                        data.scheduleBean!!.current!!
                    binding.includeExamItemPaper.tvProgressPaper.text = progress
                }
            }
        }

    }

    /**
     * An inner class, so its layout-bound handlers can call the fragment's private navigation
     * methods.
     */
    inner class OnClickProxy {
        fun onClickSingSyl() {
            ClickUtils.click_monosyllable("test")
            goFromWithLogin(ConstantFrom.Practise_Single_Syll)
        }

        fun onClickMultiSyl() {
            ClickUtils.click_multisyllable("test")
            goFromWithLogin(ConstantFrom.Practise_Multi_Syll)
        }

        fun onClickEssay() {
            ClickUtils.click_essay("test")
            goFromWithLogin(ConstantFrom.Practise_Essay_Read)
        }

        /**
         * This is the only entry that opens without logging a click event first.
         */
        fun onClickQuestSpeak() {
            goFromWithLogin(ConstantFrom.Question_Speak)
        }

        fun onClickTestExam() {
            ClickUtils.click_test_exam()
            // This uses the same destination as onClickPaperList; only the logged event differs.
            goFromWithLogin(ConstantFrom.Click_PaperList)
        }

        fun onClickPaperList() {
            ClickUtils.click_test_paper()
            goFromWithLogin(ConstantFrom.Click_PaperList)
        }

        fun onClickPaperRecordList() {
            ClickUtils.click_test_records()
            goFromWithLogin(ConstantFrom.Click_PaperRecordList)
        }

        fun onClickVip() {
            // The callback overrides nothing, so no payment result is handled here. The badge
            // changes only on the next updateData.
            PayUtils.getInstance()
                .startPay(activity, PayFromEnum("测试页面开通vip", "测试页面开通vip"), object : PayUtils.OnPayCallBack() {
                })
        }

    }

    private fun goFromWithLogin(from: Int) {
        // An empty or null user name counts as logged out. After a successful login, navigation
        // continues to the chosen screen; a cancelled login does nothing. The host activity must
        // be an AppCompatActivity for the cast to succeed.
        if (TextUtils.isEmpty(UserInfoUtil.getUserName())) {
            LoginUtils.getInstance()
                .startLogin(activity as AppCompatActivity, object : LoginUtils.OnLoginCallBack() {
                    override fun onLoginSuccess() {
                        goFrom(from)
                    }

                    override fun onLoginCancel() {}
                })
        } else {
            goFrom(from)
        }
    }

    // Opens the practice or test screen that matches the entry code
    private fun goFrom(from: Int) {
        // Codes not listed here fall through, and nothing opens.
        when (from) {
            ConstantFrom.Practise_Single_Syll -> PractiseMonosyllableActivity.toActivity(requireContext())
            ConstantFrom.Practise_Multi_Syll -> PractiseMultisyllableActivity.toActivity(requireContext())
            ConstantFrom.Practise_Essay_Read -> PractiseEssayListActivity.toActivity(requireContext())
            ConstantFrom.Question_Speak -> QuestionSpeakListActivity.toActivity(requireContext())
            ConstantFrom.Click_PaperList -> TestPaperListActivity.toActivity(requireContext())
            ConstantFrom.Click_PaperRecordList -> PaperRecordListActivity.toActivity(requireContext())
        }
    }
}
