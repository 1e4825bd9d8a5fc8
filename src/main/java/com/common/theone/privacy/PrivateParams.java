/*
 * Chainable settings for the privacy dialog. Each setter returns this, so a full set can be built
 * in one expression, such as new PrivateParams().setTitle(t).setSecondConfirm(true). It is
 * Serializable, which lets it go into an Intent or Bundle. Unset fields keep null, false and 0.
 */
package com.common.theone.privacy;

import java.io.Serializable;

/**
 * 隐私弹窗参数
 */
public class PrivateParams implements Serializable {
    private String title;
    private String indexTxt;
    private boolean secondConfirm;
    private int appColorRes;

    public String getTitle() {
        return title;
    }

    public PrivateParams setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 弹窗正文，远程配置 index_private_txt 优先
     */
    public String getIndexTxt() {
        return indexTxt;
    }

    public PrivateParams setIndexTxt(String indexTxt) {
        this.indexTxt = indexTxt;
        return this;
    }

    /**
     * 点击不同意时是否再弹一次确认
     */
    public boolean isSecondConfirm() {
        return secondConfirm;
    }

    public PrivateParams setSecondConfirm(boolean secondConfirm) {
        this.secondConfirm = secondConfirm;
        return this;
    }

    /**
     * 同意按钮和协议链接的颜色资源，0 为默认
     */
    public int getAppColorRes() {
        return appColorRes;
    }

    public PrivateParams setAppColorRes(int appColorRes) {
        this.appColorRes = appColorRes;
        return this;
    }
}
