/*
 * Wraps a resource name and turns itself into JSON with Gson; for example new
 * SourcePageInfo("x").toJsonString() gives {"resName":"x"}, and a null name is omitted, giving {}.
 */
package com.common.operator.entity;

import com.google.gson.Gson;

/**
 * 订购入口来源页面
 */
public class SourcePageInfo {
    private String resName;

    public SourcePageInfo(String resName) {
        this.resName = resName;
    }

    public String getResName() {
        return resName;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
