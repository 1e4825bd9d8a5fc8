/*
 * Dictionary entry fetched by PrivacySetFactory. PrivacyAdapter shows its name and remark, hides
 * the remark when empty, and treats an empty value as "true".
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * 字典项，隐私设置列表使用：id 为开关存储的 key，value 为默认状态 "true"/"false"
 */
public class DicModel implements Serializable {
    private String id;
    private String name;
    private String remark;
    private String value;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getValue() {
        return value;
    }
}
