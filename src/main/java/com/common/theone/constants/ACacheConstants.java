/*
 * Keys for values in ACache: the debug flag, the private init state, the user config and the
 * preload config.
 */
package com.common.theone.constants;

/**
 * 缓存使用的 key
 */
public class ACacheConstants {
    public static final String Is_Debug = "is_debug";
    public static final String INIT_PRIVATE = "init_private";
    // 用户配置（adConfigs/adInfoVos/adConfigRecommends）
    public static final String AD_CONFIG = "adConfig";
    public static final String PRE_AD_CONFIG = "preAdConfig";
}
