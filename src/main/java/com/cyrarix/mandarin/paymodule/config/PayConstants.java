/*
 * Holds the config key for the pay-module login switch and the order-creation endpoint, built once
 * from ConfigUtils' base URL when the class loads.
 */
package com.cyrarix.mandarin.paymodule.config;

import com.common.theone.utils.ConfigUtils;

public class PayConstants {
    public static final String PAY_MODULE_LOGIN_SWITCH = "pay_module_login_switch";


    public static final String CREATE_VIP_ORDER_URL = ConfigUtils.getBaseUrl() + "v2/pay/createOrder.do";

}
