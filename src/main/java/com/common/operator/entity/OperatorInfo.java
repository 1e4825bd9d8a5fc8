/*
 * Initialization data nested in OperatorNewInfo as vestInitInfoVo; it carries the operator type,
 * redirect mode and two secrets, all read-only after deserialization.
 */
package com.common.operator.entity;

/**
 * 马甲包初始化信息
 */
public class OperatorInfo {
    private String operatorType;
    // 1 时使用联通SDK下单
    private int redirectType;
    private String loginSecret;
    private String signeSecret;

    public String getOperatorType() {
        return operatorType;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getLoginSecret() {
        return loginSecret;
    }

    public String getSigneSecret() {
        return signeSecret;
    }
}
