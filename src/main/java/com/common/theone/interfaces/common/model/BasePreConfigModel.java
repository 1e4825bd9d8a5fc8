/*
 * Serializable bean holding a content string and a list of PreConfigModel entries; the list
 * accessors are named getPreAdConfigs and setPreAdConfigs, but a field-based mapper would read the
 * key adConfigs.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;
import java.util.List;

public class BasePreConfigModel implements Serializable {

    private String content;
    private List<PreConfigModel> adConfigs;

    public String getContent() {
        return content;
    }

    public List<PreConfigModel> getPreAdConfigs() {
        return adConfigs;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPreAdConfigs(List<PreConfigModel> adConfigs) {
        this.adConfigs = adConfigs;
    }
}
