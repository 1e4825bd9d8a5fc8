/*
 * One feedback type entry, as stored by FeedbackFactory after a successful fetch.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * 反馈类型：key 为展示文字，value 为提交的类型
 */
public class FeedBackModel implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
