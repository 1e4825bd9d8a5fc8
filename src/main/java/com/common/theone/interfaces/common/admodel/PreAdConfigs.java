/*
 * Reads preload config values straight from the ACache entry on each call, without keeping
 * anything in memory.
 */
package com.common.theone.interfaces.common.admodel;

import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.interfaces.common.model.PreConfigModel;
import com.common.theone.utils.cache.ACache;

/**
 * 预加载配置（PreConfigFactory 缓存在 ACache "preAdConfig" 中）
 */
public class PreAdConfigs {
    private static final PreAdConfigs instance = new PreAdConfigs();

    public static PreAdConfigs getInstance() {
        return instance;
    }

    /**
     * 缓存中的值，没有缓存或值为空时返回 defValue
     */
    public String getValue(String key, String defValue) {
        // Before the SDK has a context the cache cannot be opened, so the default is returned.
        if (TheoneSDKApplication.getContext() == null) {
            return defValue;
        }
        Object cache = ACache.get(TheoneSDKApplication.getContext()).getAsObject(ACacheConstants.PRE_AD_CONFIG);
        // The type checks turn a missing cache, a cache of another shape, or a null data field
        // into the default instead of a ClassCastException.
        if (cache instanceof ResultBean && ((ResultBean<?>) cache).getData() instanceof BasePreConfigModel) {
            BasePreConfigModel model = (BasePreConfigModel) ((ResultBean<?>) cache).getData();
            if (model.getPreAdConfigs() != null) {
                for (PreConfigModel config : model.getPreAdConfigs()) {
                    // As in AdInfoVos, empty values are skipped, so a later entry with the same
                    // key may still match.
                    if (config != null && TextUtils.equals(key, config.getKey()) && !TextUtils.isEmpty(config.getValue())) {
                        return config.getValue();
                    }
                }
            }
        }
        return defValue;
    }
}
