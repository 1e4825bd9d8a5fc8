/*
 * Serializable key/value pair with read-only accessors; nothing in this class assigns either
 * field.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * 预加载配置项 {key,value}
 */
public class PreConfigModel implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
