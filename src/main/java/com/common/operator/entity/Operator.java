package com.common.operator.entity;

/**
 * 运营商类型，code 与服务端 operatorType 一致
 */
public enum Operator {
    Mobile("CMCC", "中国移动"),
    Unicom("CUCC", "中国联通"),
    Telecom("CTCC", "中国电信");

    public final String code;
    public final String name;

    Operator(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
