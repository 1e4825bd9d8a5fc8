/*
 * Answers on/off and type queries for switch entries in the user config. Each query is a linear
 * search for the first entry with the given key.
 */
package com.common.theone.interfaces.common.admodel;

import android.text.TextUtils;

import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.model.BaseConfigModel;

/**
 * 用户配置中的开关项（adConfigs）
 */
public class AdConfigs {
    private static final AdConfigs instance = new AdConfigs();

    public static AdConfigs getInstance() {
        return instance;
    }

    /**
     * Returns null when the config, its list or a matching entry is missing; the public methods
     * turn that null into the caller's default.
     */
    private BaseConfigModel.AdConfigModel find(String key) {
        BaseConfigModel model = ConfigFactory.getInstance().getConfigModel();
        if (model == null || model.getAdConfigs() == null) {
            return null;
        }
        for (BaseConfigModel.AdConfigModel config : model.getAdConfigs()) {
            if (config != null && TextUtils.equals(key, config.getKey())) {
                return config;
            }
        }
        return null;
    }

    public boolean isAdConfigsDisplay(String key) {
        // A switch that is not delivered counts as off.
        return isAdConfigsDisplay(key, false);
    }

    /**
     * 开关是否打开，未下发时返回 defValue
     */
    public boolean isAdConfigsDisplay(String key, boolean defValue) {
        BaseConfigModel.AdConfigModel config = find(key);
        return config == null ? defValue : config.isDisplay();
    }

    /**
     * Returns the entry's type value, or defValue when the key is not delivered.
     */
    public int getAdConfigsType(String key, int defValue) {
        BaseConfigModel.AdConfigModel config = find(key);
        return config == null ? defValue : config.getType();
    }
}
