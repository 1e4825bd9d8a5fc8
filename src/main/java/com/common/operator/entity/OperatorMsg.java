/*
 * Failure reasons, each pairing a numeric code from 1001 to 1006 with a user-facing message
 * through public final fields.
 */
package com.common.operator.entity;

/**
 * 下单流程失败原因
 */
public enum OperatorMsg {
    NOT_SUPPORT(1001, "当前号码不支持订购"),
    INTER_ERROR(1002, "接口异常"),
    NET_ERROR(1003, "网络异常"),
    NO_PARAMS(1004, "缺少页面来源参数"),
    PAY_CANCEL(1005, "取消订购"),
    PAY_FAIL(1006, "订购失败");

    public final int code;
    public final String name;

    OperatorMsg(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
