package com.cyrarix.mandarin.ui.fragments

import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.databinding.FragmentTabPractiseBinding
import com.cyrarix.mandarin.login.LoginUtils
import com.cyrarix.mandarin.ui.activity.CollectWrongWordsActivity
import com.cyrarix.mandarin.ui.activity.PhoneStudyActivity
import com.cyrarix.mandarin.ui.activity.PractiseEssayListActivity
import com.cyrarix.mandarin.ui.activity.PractiseMonosyllableActivity
import com.cyrarix.mandarin.ui.activity.PractiseMultisyllableActivity
import com.cyrarix.mandarin.ui.activity.QuestionSpeakListActivity
import com.cyrarix.mandarin.utils.ClickUtils
import com.cyrarix.mandarin.utils.UserInfoUtil

class TabPractiseFragment : BaseFragment<FragmentTabPractiseBinding>() {
    override val layoutId: Int
        get() = R.layout.fragment_tab_practise

    /**
     * The main layout and the three included layouts each get their own proxy. The proxy holds no
     * state, so every instance behaves the same.
     */
    override fun initView(view: View) {
        binding.click = OnClickProxy()
        binding.includeIndexItemSpecialPractise.click = OnClickProxy()
        binding.includeIndexItemSydPractise.click = OnClickProxy()
        binding.includeIndexItemError.click = OnClickProxy()
    }

    inner class OnClickProxy {
        fun onClickSingSyl() {
            ClickUtils.click_monosyllable("practice")
            goFromWithLogin(1)
        }

        fun onClickMultiSyl() {
            ClickUtils.click_multisyllable("practice")
            goFromWithLogin(2)
        }

        fun onClickEssay() {
            ClickUtils.click_essay("practice")
            goFromWithLogin(3)
        }

        /**
         * Unlike the other handlers, this one records no click event.
         */
        fun onClickQuestSpeak() {
            goFromWithLogin(4)
        }

        fun onClickInitial() {
            ClickUtils.click_Phone_Initial()
            goFromWithLogin(5)
        }

        fun onClickFinals() {
            ClickUtils.click_Phone_Finals()
            goFromWithLogin(6)
        }

        fun onClickPitch() {
            ClickUtils.click_Voice_Pitch()
            goFromWithLogin(7)
        }

        fun onClickWrong() {
            ClickUtils.click_Wrong_Words()
            goFromWithLogin(8)
        }

        fun onClickCollect() {
            ClickUtils.click_Collect_Words()
            goFromWithLogin(9)
        }
    }

    /**
     * Runs the screen change only once a user name exists. Without one, login opens first and the
     * same code is replayed on success. Cancelling leaves the user on this tab.
     */
    private fun goFromWithLogin(from: Int) {
        if (TextUtils.isEmpty(UserInfoUtil.getUserName())) {
            val callBack = object : LoginUtils.OnLoginCallBack() {
                override fun onLoginSuccess() {
                    goFrom(from)
                }

                override fun onLoginCancel() {
                }
            }

            // The cast fails if the fragment is detached or its host is not an AppCompatActivity.
            LoginUtils.getInstance().startLogin(activity as AppCompatActivity, callBack)
        } else {
            goFrom(from)
        }
    }

    /**
     * Codes 1 to 9 each open one screen, and any other code does nothing. Codes 5 to 7 are passed
     * on unchanged to PhoneStudyActivity. Codes 8 and 9 open the same activity and differ only by
     * the flag.
     */
    private fun goFrom(from: Int) {

        when (from) {
            1 -> {
                PractiseMonosyllableActivity.toActivity(requireContext())
            }

            2 -> {
                PractiseMultisyllableActivity.toActivity(requireContext())
            }

            3 -> {
                PractiseEssayListActivity.toActivity(requireContext())
            }

            4 -> {
                QuestionSpeakListActivity.toActivity(requireContext())
            }

            5 -> {
                PhoneStudyActivity.toActivity(requireContext(), 5)
            }

            6 -> {
                PhoneStudyActivity.toActivity(requireContext(), 6)
            }

            7 -> {
                PhoneStudyActivity.toActivity(requireContext(), 7)
            }

            8 -> {
                CollectWrongWordsActivity.toActivity(requireContext(), false)
            }

            9 -> {
                CollectWrongWordsActivity.toActivity(requireContext(), true)
            }

            else -> {}
        }
    }

    override fun initData() {
    }
}
