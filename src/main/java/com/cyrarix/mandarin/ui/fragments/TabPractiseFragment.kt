/*
 * Opens practice screens from the Practise tab, asking the user to log in first when needed. The
 * root layout and its three included sections each get an OnClickProxy. Each proxy method calls a
 * ClickUtils method (except the question-speak one) and passes a ConstantFrom code to
 * goFromWithLogin. That method opens login if there is no user name, and otherwise calls goFrom,
 * which maps the code to an activity launch.
 */
package com.cyrarix.mandarin.ui.fragments

import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.constants.ConstantFrom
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
     * The root and each included section get a separate proxy instance. The proxy has no fields,
     * so every instance behaves the same.
     */
    override fun initView(view: View) {
        binding.click = OnClickProxy()
        binding.includeIndexItemSpecialPractise.click = OnClickProxy()
        binding.includeIndexItemSydPractise.click = OnClickProxy()
        binding.includeIndexItemError.click = OnClickProxy()
    }

    /**
     * This is an inner class so its handlers can reach the fragment's private goFromWithLogin.
     * Each handler follows the same order: record the click, then navigate with its ConstantFrom
     * code.
     */
    inner class OnClickProxy {
        fun onClickSingSyl() {
            ClickUtils.click_monosyllable("practice")
            goFromWithLogin(ConstantFrom.Practise_Single_Syll)
        }

        fun onClickMultiSyl() {
            ClickUtils.click_multisyllable("practice")
            goFromWithLogin(ConstantFrom.Practise_Multi_Syll)
        }

        fun onClickEssay() {
            ClickUtils.click_essay("practice")
            goFromWithLogin(ConstantFrom.Practise_Essay_Read)
        }

        /**
         * This is the only handler with no ClickUtils call before navigating.
         */
        fun onClickQuestSpeak() {
            goFromWithLogin(ConstantFrom.Question_Speak)
        }

        fun onClickInitial() {
            ClickUtils.click_Phone_Initial()
            goFromWithLogin(ConstantFrom.Practise_Phone_Initial)
        }

        fun onClickFinals() {
            ClickUtils.click_Phone_Finals()
            goFromWithLogin(ConstantFrom.Practise_Phone_Finals)
        }

        fun onClickPitch() {
            ClickUtils.click_Voice_Pitch()
            goFromWithLogin(ConstantFrom.Practise_Voice_Pitch)
        }

        fun onClickWrong() {
            ClickUtils.click_Wrong_Words()
            goFromWithLogin(ConstantFrom.Wrong_Words)
        }

        fun onClickCollect() {
            ClickUtils.click_Collect_Words()
            goFromWithLogin(ConstantFrom.Collect_Words)
        }
    }

    /**
     * TextUtils.isEmpty treats both a null and an empty user name as logged out. The destination
     * code is captured in the callback, so navigation resumes only after a successful login.
     * Cancelling does nothing, so the user stays on this tab.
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

            // The cast throws if the fragment is detached (activity is null) or if the host is not
            // an AppCompatActivity.
            LoginUtils.getInstance().startLogin(activity as AppCompatActivity, callBack)
        } else {
            goFrom(from)
        }
    }

    /**
     * Three phone codes all open PhoneStudyActivity and pass the code through as its mode. The
     * wrong-words and collected-words codes share CollectWrongWordsActivity: false means wrong
     * words and true means collected. Any code not listed is ignored without any action.
     */
    private fun goFrom(from: Int) {

        when (from) {
            ConstantFrom.Practise_Single_Syll -> {
                PractiseMonosyllableActivity.toActivity(requireContext())
            }

            ConstantFrom.Practise_Multi_Syll -> {
                PractiseMultisyllableActivity.toActivity(requireContext())
            }

            ConstantFrom.Practise_Essay_Read -> {
                PractiseEssayListActivity.toActivity(requireContext())
            }

            ConstantFrom.Question_Speak -> {
                QuestionSpeakListActivity.toActivity(requireContext())
            }

            ConstantFrom.Practise_Phone_Initial -> {
                PhoneStudyActivity.toActivity(requireContext(), ConstantFrom.Practise_Phone_Initial)
            }

            ConstantFrom.Practise_Phone_Finals -> {
                PhoneStudyActivity.toActivity(requireContext(), ConstantFrom.Practise_Phone_Finals)
            }

            ConstantFrom.Practise_Voice_Pitch -> {
                PhoneStudyActivity.toActivity(requireContext(), ConstantFrom.Practise_Voice_Pitch)
            }

            ConstantFrom.Wrong_Words -> {
                CollectWrongWordsActivity.toActivity(requireContext(), false)
            }

            ConstantFrom.Collect_Words -> {
                CollectWrongWordsActivity.toActivity(requireContext(), true)
            }

            else -> {}
        }
    }

    override fun initData() {
    }
}
