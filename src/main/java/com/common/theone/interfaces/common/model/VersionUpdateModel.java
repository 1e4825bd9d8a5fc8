package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class VersionUpdateModel implements Serializable {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getContent() {
        return content;
    }
}
