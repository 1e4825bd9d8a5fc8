/*
 * Generic response wrapper whose isSuccess checks only the code, not whether data is present.
 */
package com.cyrarix.mandarin.data.model;

/**
 * Backend envelope {"code":0,"msg":"...","data":...}; code 0 means success.
 */
public class BaseResult<T> {
    /**
     * Starting at -1 means an instance whose code is never set does not count as a success.
     */
    private int code = -1;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
