/*
 * Key strings for on/off flags that control the start interstitial, home tab style, splash ad,
 * first payment, stay dialog, QQ customer service and privacy policy entries.
 */
package com.cyrarix.mandarin.constants

object SwitchConstants {

    // 插屏开关key
    const val SHOW_START_INTERSTITIAL_SWITCH = "show_start_interstitial_switch"

    // Home页面样式开关key
    const val SHOW_HOME_TAB_STYLE = "show_home_tab_style"

    // 启动页开关key
    const val SHOW_SPLASH_AD_SWITCH= "show_splash_ad_switch"

    // 首次付费开关key
    const val SHOW_START_PAY_SWITCH = "show_start_pay_switch"

    // 首次停留弹窗开关key
    const val SHOW_STAY_DIALOG_SWITCH = "show_stay_dialog_switch"

    // 是否显示QQ客服
    const val SHOW_QQ_SERVICE_SWITCH = "show_qq_service_switch"

    // 是否显示隐私政策开关
    const val SHOW_PRIVATE_SETTING_SWITCH = "show_private_setting_switch"
}
