/*
 * Reads string values by key from the user config's value list, through a shared singleton.
 */
package com.common.theone.interfaces.common.admodel;

import android.text.TextUtils;

import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.model.BaseConfigModel;

/**
 * 用户配置中的取值项（adInfoVos）
 */
public class AdInfoVos {
    private static final AdInfoVos instance = new AdInfoVos();

    public static AdInfoVos getInstance() {
        return instance;
    }

    /**
     * 下发的值，未下发或为空时返回 defValue
     */
    public String getAdInfoValue(String key, String defValue) {
        BaseConfigModel model = ConfigFactory.getInstance().getConfigModel();
        if (model != null && model.getAdInfoVos() != null) {
            for (BaseConfigModel.AdInfoVoModel info : model.getAdInfoVos()) {
                // An entry with an empty value is passed over, so a later entry with the same key
                // can still supply the value.
                if (info != null && TextUtils.equals(key, info.getKey()) && !TextUtils.isEmpty(info.getValue())) {
                    return info.getValue();
                }
            }
        }
        return defValue;
    }
}
