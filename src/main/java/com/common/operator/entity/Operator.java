/*
 * Three carriers, each tied to a fixed code string exposed through the public final code field.
 */
package com.common.operator.entity;

/**
 * 运营商类型，code 与服务端 operatorType 一致
 */
public enum Operator {
    Mobile("CMCC"),
    Unicom("CUCC"),
    Telecom("CTCC");

    public final String code;

    Operator(String code) {
        this.code = code;
    }
}
