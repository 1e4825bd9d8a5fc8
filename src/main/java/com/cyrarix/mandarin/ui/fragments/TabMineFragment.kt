/*
 * Shows the user's own tab: a header with name and avatar, a VIP banner, and a settings list whose
 * entries depend on login state and remote switches. initView hooks up the click proxy, builds the
 * list and fills the header. updateData runs again each time an "updateUserInfo" event arrives;
 * initData subscribes to that event. Logging out or deleting the account clears the stored name
 * and head URL, refetches remote config, then posts that event so the page redraws in its
 * logged-out form.
 */
package com.cyrarix.mandarin.ui.fragments

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.databinding.FragmentTabMineBinding
import com.cyrarix.mandarin.paymodule.LoginUtils
import com.cyrarix.mandarin.paymodule.PayFromEnum
import com.cyrarix.mandarin.paymodule.PayUtils
import com.cyrarix.mandarin.ui.activity.AboutActivity
import com.cyrarix.mandarin.ui.activity.ContactServiceActivity
import com.cyrarix.mandarin.ui.activity.FeedBackActivity
import com.cyrarix.mandarin.ui.activity.WebViewActivity
import com.cyrarix.mandarin.ui.adapter.MineAdapter
import com.cyrarix.mandarin.ui.adapter.divider.MyDividerItemDecoration
import com.cyrarix.mandarin.ui.dialog.LoginOutDialog
import com.cyrarix.mandarin.utils.UserInfoUtil
import com.cyrarix.mandarin.utils.VipUtils
import com.common.theone.interfaces.common.admodel.AdConfigs
import com.common.theone.interfaces.common.admodel.AdInfoVos
import com.common.theone.interfaces.common.admodel.PreAdConfigs
import com.common.theone.interfaces.common.factory.ConfigFactory
import com.common.theone.interfaces.common.factory.FactoryCallBack
import com.common.theone.privacy.PrivacySetFactory
import com.common.theone.utils.ConfigUtils
import com.easy.login.LoginTool
import com.easy.login.entity.LogoutData
import com.easy.login.listeners.LogoutCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.login.module.LoginModule
import com.login.module.utils.ToastUtil
import com.ixmebex.pay.Payment

class TabMineFragment : BaseFragment<FragmentTabMineBinding>() {

    override val layoutId = R.layout.fragment_tab_mine
    /**
     * Lateinit: initRV must run before updateData, as initView orders them, or setNewInstance
     * would hit an uninitialized adapter.
     */
    private lateinit var adapter: MineAdapter

    override fun initView(view: View) {

        // Hands the layout's data-binding variable the proxy whose methods handle the header and
        // VIP taps.
        binding.click = OnClickProxy()

        initRV()
        updateData()

    }

    override fun initData() {
        // Observing with this fragment as lifecycle owner; every post on this key rebuilds the
        // list, header and VIP banner.
        LiveEventBus.get<Boolean>("updateUserInfo").observe(this) { updateData() }
    }

    private fun initRV() {
        adapter = MineAdapter()
        // Taps are dispatched by comparing the shown label, so each string here must match getList
        // exactly; a label with no branch does nothing.
        adapter.setOnItemClickListener { mineAdapter, _, position ->
            val data = mineAdapter.data[position]
            if (data == "版本升级") {
                ToastUtil.showToast(context, "当前已经是最新版")
            } else if (data == "意见反馈") {
                FeedBackActivity.toActivity(requireContext())
            } else if(data == "联系客服") {
                // With the remote switch on, the contact screen opens; otherwise the Payment
                // refund flow opens instead.
                if (AdConfigs.getInstance().isAdConfigsDisplay("show_qq_service_switch")) {
                    ContactServiceActivity.toActivity(requireContext())
                }else {
                    Payment.getInstance().refund(requireContext())
                }
            } else if(data == "用户协议") {
                // Passes "" as the default, so a missing key still opens the page, just with an
                // empty URL.
                val url = PreAdConfigs.getInstance()
                    .getValue("user_agreement_url", "")
                WebViewActivity.toActivity(requireContext(), "用户协议", url)
            } else if(data == "隐私政策") {
                val url = ConfigUtils.getPrivateUrl()
                WebViewActivity.toActivity(requireContext(), "隐私政策", url)
            } else if(data == "关于我们") {
                AboutActivity.toActivity(requireContext())
            } else if(data == "退出登录") {
                showLoginOutDialog()
            }else if (data == "注销账号") {
                showCancelDialog()
            } else if (data == "会员服务协议") {
                WebViewActivity.toActivity(
                    requireContext(),
                    "会员服务协议",
                    AdInfoVos.getInstance().getAdInfoValue("vip_service_url", "")
                )
            }else if (data == "隐私设置") {
                PrivacySetFactory.getInstance().setPrivacy(activity)
            }
        }
        binding.rvMineSetting.layoutManager = LinearLayoutManager(context)
        binding.rvMineSetting.addItemDecoration(MyDividerItemDecoration())
        binding.rvMineSetting.adapter = adapter
    }

    private fun updateData() {
        // The list is rebuilt on every call, so the logout and delete-account entries appear and
        // vanish with login state.
        adapter.setNewInstance(getList())

        // A non-empty user name serves as the logged-in flag throughout this class; logout and
        // account removal reset it to "".
        if(!TextUtils.isEmpty(UserInfoUtil.getUserName())) {
            binding.imgUserHead.setImageResource(UserInfoUtil.getHeadImageIcon())
            binding.tvUserName.text = UserInfoUtil.getUserName()
        }else {
            binding.imgUserHead.setImageResource(R.drawable.icon_mine_default1)
            binding.tvUserName.text = "点击登录"
        }

        if (VipUtils.isVip()) {
            binding.tvVipDesc.text = "恭喜你成为尊享VIP"
            binding.tvBtnVip.text = "立即续费"
            // For a VIP the button text changes but the button is hidden; INVISIBLE keeps its
            // space in the layout.
            binding.tvBtnVip.visibility = View.INVISIBLE
        }else {
            binding.tvVipDesc.text = "开通会员模拟测试全场不限次"
            binding.tvBtnVip.text = "立即开通"
            binding.tvBtnVip.visibility = View.VISIBLE
        }
        // This switch overrides the above: when false the whole banner is gone, VIP or not.
        if (VipUtils.isShowVip()) {
            binding.layoutVip.visibility = View.VISIBLE
        }else {
            binding.layoutVip.visibility = View.GONE
        }
    }

    /**
     * Example: with the privacy switch on and a user logged in, the list has 10 entries, from the
     * privacy setting first to delete account last; with the switch off and no user, it has 7.
     */
    private fun getList() : MutableList<String> {
        val list = mutableListOf<String>()
        if (AdConfigs.getInstance().isAdConfigsDisplay("show_private_setting_switch")) {
            list.add("隐私设置")
        }
        list.add("意见反馈")
        list.add("联系客服")
        list.add("用户协议")
        list.add("隐私政策")
        list.add("会员服务协议")
        list.add("关于我们")
        list.add("版本升级")
        if(!TextUtils.isEmpty(UserInfoUtil.getUserName())) {
            list.add("退出登录")
            list.add("注销账号")
        }
        return list
    }

    private fun showLoginOutDialog() {
        val newInstance = LoginOutDialog.newInstance()
        newInstance.setTitle("是否退出登录？")
        // Local data is cleared only in onSuccess, so a failed logout leaves the page showing the
        // user as logged in.
        newInstance.setOnClickListener {
            LoginTool.getInstance()
                .logout(object : LogoutCallback {
                    override fun onSuccess(logoutData: LogoutData) {
                        ToastUtil.showToast(context, "您已退出登录")

                        // The name must be cleared before updateAdConfig posts the refresh event,
                        // so updateData then sees an empty name and shows the logged-out header
                        // and list.
                        UserInfoUtil.setHeadUrl("")
                        UserInfoUtil.setUserName("")
                        LoginModule.getInstance().logOut()
                        updateAdConfig()
                    }

                    override fun onFail(code: String, msg: String) {
                        ToastUtil.showToast(context, "退出登录失败，请重试")
                    }
                })
        }
        newInstance.show(childFragmentManager, "LoginOutDialog")
    }

    /**
     * Same flow as logout but calls removeUser; both dialogs share one fragment tag.
     */
    private fun showCancelDialog() {
        val newInstance = LoginOutDialog.newInstance()
        newInstance.setTitle("注销账号您的数据将会一并删除, 包括已购买会员，你要继续注销账号吗？")
        newInstance.setOnClickListener {
            LoginTool.getInstance()
                .removeUser(object : LogoutCallback {
                    override fun onSuccess(logoutData: LogoutData) {
                        ToastUtil.showToast(context, "您已退出并注销账号")

                        UserInfoUtil.setHeadUrl("")
                        UserInfoUtil.setUserName("")
                        LoginModule.getInstance().logOut()
                        updateAdConfig()
                    }

                    // On failure local user data is kept, so the page stays logged in.
                    override fun onFail(code: String, msg: String) {
                        ToastUtil.showToast(context, "注销账号失败，请重试")
                    }
                })
        }
        newInstance.show(childFragmentManager, "LoginOutDialog")
    }

    /**
     * The event is posted on success and on error alike, so the page redraws even when the config
     * fetch fails.
     */
    private fun updateAdConfig() {
        ConfigFactory.getInstance().getConfig(object : FactoryCallBack {
            override fun onSuccess() {
                LiveEventBus.get<Boolean>("updateUserInfo").post(true)
            }

            override fun onError() {
                LiveEventBus.get<Boolean>("updateUserInfo").post(true)
            }
        })
    }

    inner class OnClickProxy {

        fun onClickLogin() {
            // Already logged in: a tap on the header does nothing.
            if(!TextUtils.isEmpty(UserInfoUtil.getUserName())) {
                return
            }
            // The callback object overrides nothing, so no result of the login is handled here.
            LoginUtils.getInstance().startLogin(activity, object : LoginUtils.OnLoginCallBack() {

            })
        }

        fun onClickVip() {
            // VIPs get no purchase flow, matching the hidden button set in updateData.
            if (VipUtils.isVip()) return

            // Labels the source page and action for this purchase.
            val payFromEnum = PayFromEnum("我的页面", "点击我的页面开通vip")
            PayUtils.getInstance().startPay(activity, payFromEnum, object : PayUtils.OnPayCallBack() {

            })
        }
    }

}
