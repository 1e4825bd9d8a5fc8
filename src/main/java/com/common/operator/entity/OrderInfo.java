/*
 * Serializable order-check result, passed to CuccPayActivity as an Intent extra and turned into
 * JSON there. Only redirectUrl can be changed after deserialization.
 */
package com.common.operator.entity;

import java.io.Serializable;

/**
 * 订购校验结果
 */
public class OrderInfo implements Serializable {
    private boolean forwardFlag;
    private boolean redirectFlag;
    private String operatorType;
    private String checkResultMessage;
    // 订购确认弹框文案
    private String popUp;
    private String orderId;
    private String redirectUrl;
    /**
     * Supplies the fallback online URL and the phone number for CuccPayActivity; null here makes
     * both of those null.
     */
    private ConfigVo vestConfigVo;

    public boolean isForwardFlag() {
        return forwardFlag;
    }

    public boolean isRedirectFlag() {
        return redirectFlag;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public String getCheckResultMessage() {
        return checkResultMessage;
    }

    public String getPopUp() {
        return popUp;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * CuccPayActivity opens this URL only when its isRedirect extra is true and the value is
     * non-empty.
     */
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public ConfigVo getVestConfigVo() {
        return vestConfigVo;
    }
}
