/*
 * Serializable order configuration nested in OrderInfo and filled by deserialization; only phone
 * can be changed afterwards. CuccPayActivity reads onlineUrl and phone from it.
 */
package com.common.operator.entity;

import java.io.Serializable;

/**
 * 订购配置
 */
public class ConfigVo implements Serializable {
    private String phone;
    // 1 时使用上报地址，否则使用在线地址
    private int useReportingUrlFlag;
    private String reportingUrl;
    private String onlineUrl;
    private String businessPackageCode;
    private String businessChannelCode;
    private String agentCompanyId;
    private String operatorType;

    public String getPhone() {
        return phone;
    }

    /**
     * The only setter, so a phone number can be attached after the rest of the object has been
     * read from the server.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUseReportingUrlFlag() {
        return useReportingUrlFlag;
    }

    public String getReportingUrl() {
        return reportingUrl;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public String getBusinessPackageCode() {
        return businessPackageCode;
    }

    public String getBusinessChannelCode() {
        return businessChannelCode;
    }

    public String getAgentCompanyId() {
        return agentCompanyId;
    }

    public String getOperatorType() {
        return operatorType;
    }
}
