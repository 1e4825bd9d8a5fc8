/*
 * Recommendation slot entry held inside BaseConfigModel and cached along with it.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * 推荐位 {key,nameCn}
 */
public class RecommendModel implements Serializable {
    private String key;
    /**
     * Initialized to "", unlike key, which starts as null.
     */
    private String nameCn = "";

    public String getKey() {
        return key;
    }

    public String getNameCn() {
        return nameCn;
    }
}
