/*
 * Serializable holder for the user configuration returned by the config requests and cached whole
 * by ACache, so every nested type must be Serializable too. None of the lists is initialized, so
 * any of them is null when the response omits it.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户配置：开关(adConfigs)、取值(adInfoVos)、推荐位(adConfigRecommends)
 */
public class BaseConfigModel implements Serializable {
    private List<AdConfigModel> adConfigs;
    private List<AdInfoVoModel> adInfoVos;
    private List<RecommendModel> adConfigRecommends;

    public List<AdConfigModel> getAdConfigs() {
        return adConfigs;
    }

    public List<AdInfoVoModel> getAdInfoVos() {
        return adInfoVos;
    }

    public List<RecommendModel> getAdConfigRecommends() {
        return adConfigRecommends;
    }

    /**
     * One switch entry, identified by key.
     */
    public static class AdConfigModel implements Serializable {
        private String key;
        private boolean display;
        private int type;

        public String getKey() {
            return key;
        }

        public boolean isDisplay() {
            return display;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * One configured value, identified by key.
     */
    public static class AdInfoVoModel implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
