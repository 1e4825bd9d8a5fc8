/*
 * Serializable holder for one storage configuration entry, filled by Gson from the gateway
 * response and read through getters only. It bundles the bucket, endpoint, temporary credentials,
 * access level, enabled image functions and watermark.
 */
package com.common.file.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 网关下发的 OSS 配置；type 0 为写入配置，其它为读取配置（按 domain 做 CDN 签名）
 */
public class OssConfig implements Serializable {
    private int id;
    private String bucketName;
    private int type;
    private String domain;
    private String amKey;
    private String pmKey;
    private long urlEffectiveSecond;
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private int acl;
    /**
     * Integer codes that match OssTypeEnum values, so a function can be checked with contains on
     * getValue().
     */
    private List<Integer> functions;
    private String watermark;
    // STS 过期时间，毫秒时间戳
    private long expiration;

    public int getId() {
        return id;
    }

    public String getBucketName() {
        return bucketName;
    }

    public int getType() {
        return type;
    }

    public String getDomain() {
        return domain;
    }

    public String getAmKey() {
        return amKey;
    }

    public String getPmKey() {
        return pmKey;
    }

    public long getUrlEffectiveSecond() {
        return urlEffectiveSecond;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public int getAcl() {
        return acl;
    }

    public List<Integer> getFunctions() {
        return functions;
    }

    public String getWatermark() {
        return watermark;
    }

    public long getExpiration() {
        return expiration;
    }

    /**
     * Leaves out accessKeyId, accessKeySecret, securityToken, amKey, pmKey, functions and
     * watermark, so printing the object does not expose credential fields.
     */
    @Override
    public String toString() {
        return "OssConfig{id=" + id + ", bucketName='" + bucketName + "', type=" + type + ", domain='" + domain
                + "', endpoint='" + endpoint + "', acl=" + acl + ", expiration=" + expiration + '}';
    }
}
