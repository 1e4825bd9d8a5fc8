/*
 * One entry of the ring page list, pairing an operator type with a page URL; read-only after
 * deserialization.
 */
package com.common.operator.entity;

/**
 * 各运营商铃声页面地址
 */
public class OperatorRingInfo {
    private String operatorType;
    private String onlineUrl;

    public String getOperatorType() {
        return operatorType;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }
}
