/*
 * Plain mutable holder for a user's VIP expiry time, flag, type, group id and a test string,
 * exposed through getters and setters with no validation; unset fields keep Java's defaults of 0
 * and null.
 */
package com.cyrarix.mandarin.paymodule.entity;

public class UserVipInfoBean {
    private long vipExpireTime;
    private int vipFlag;
    private int vipType;

    private String testVariables;

    private int groupId;

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getTestVariables() {
        return testVariables;
    }

    public void setTestVariables(String testVariables) {
        this.testVariables = testVariables;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
