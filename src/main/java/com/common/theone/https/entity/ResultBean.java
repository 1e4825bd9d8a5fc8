/*
 * Generic wrapper read from every server response.
 */
package com.common.theone.https.entity;

import java.io.Serializable;

/**
 * 接口返回的统一结构 {code,msg,data}，code 为 0 表示成功
 */
public class ResultBean<T> implements Serializable {
    /**
     * Starts at -1, so a response without a code field reads as a failure rather than a success.
     */
    private int code = -1;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResultBean{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
