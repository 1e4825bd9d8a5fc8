/*
 * Looks up a recommendation slot by key in the user config held by ConfigFactory, through a shared
 * singleton.
 */
package com.common.theone.interfaces.common.admodel;

import android.text.TextUtils;

import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.interfaces.common.model.RecommendModel;

/**
 * 用户配置中的推荐位（adConfigRecommends）
 */
public class AdConfigRecommends {
    private static final AdConfigRecommends instance = new AdConfigRecommends();

    public static AdConfigRecommends getInstance() {
        return instance;
    }

    /**
     * 未下发时返回空的推荐位（nameCn 为 ""）
     */
    public RecommendModel getRecommendModel(String key) {
        BaseConfigModel model = ConfigFactory.getInstance().getConfigModel();
        if (model != null && model.getAdConfigRecommends() != null) {
            // Returns the first entry whose key matches. Null entries are skipped, and a null key
            // matches only an entry with a null key.
            for (RecommendModel recommend : model.getAdConfigRecommends()) {
                if (recommend != null && TextUtils.equals(key, recommend.getKey())) {
                    return recommend;
                }
            }
        }
        // A fresh empty model is returned, so callers never need a null check.
        return new RecommendModel();
    }
}
