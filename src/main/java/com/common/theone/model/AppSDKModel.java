/*
 * Serializable record of an SDK's type, version and name; it exposes no accessors.
 */
package com.common.theone.model;

import java.io.Serializable;

/**
 * 上报的 SDK 版本信息
 */
public class AppSDKModel implements Serializable {
    private String type;
    private String version;
    private String name;
}
