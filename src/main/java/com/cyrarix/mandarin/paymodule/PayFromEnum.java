/*
 * Holds where a payment request came from: a resource id, a resource name and a description.
 * PayClickUtils reports the name and description, and PayModule and PayUtils keep the current
 * instance.
 */
package com.cyrarix.mandarin.paymodule;

public class PayFromEnum {


    /**
     * resId starts as an empty string, so it is not null unless set to null; resName and describe
     * default to null.
     */
    private String resId = "";
    private String resName;
    private String describe;

    public PayFromEnum() {

    }

    /**
     * This constructor leaves resId at its empty-string default.
     */
    public PayFromEnum(String resName, String describe) {
        this.resName = resName;
        this.describe = describe;
    }

    public PayFromEnum(String resId, String resName, String describe) {
        this.resId = resId;
        this.resName = resName;
        this.describe = describe;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }
}
