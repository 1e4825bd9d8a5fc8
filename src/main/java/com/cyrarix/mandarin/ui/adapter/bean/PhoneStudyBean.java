/*
 * Row model for the phone-study lists. A row is either a group heading built from a title, or a
 * phone entry with its description and audio name. The heading constructor sets showTitle, and
 * getItemType turns that into view type 1; entries report 0. select is the only field that changes
 * after construction, and PhoneDataUtils sets it on detail rows.
 */
package com.cyrarix.mandarin.ui.adapter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 音素学习条目：标题项(1) 或 内容项(0)
 */
public class PhoneStudyBean implements MultiItemEntity {
    private String title;
    private String phone;
    private String content;
    //raw 资源名
    private String voicePath;
    private boolean showTitle;
    private boolean select;

    public PhoneStudyBean(String title) {
        this.title = title;
        this.showTitle = true;
    }

    public PhoneStudyBean(String phone, String content, String voicePath) {
        this.phone = phone;
        this.content = content;
        this.voicePath = voicePath;
    }

    @Override
    public int getItemType() {
        // Heading rows have no phone, content or audio name, so code that binds rows must branch
        // on this value.
        return showTitle ? 1 : 0;
    }

    public String getTitle() { return title; }

    public String getPhone() { return phone; }

    public String getContent() { return content; }

    public String getVoicePath() { return voicePath; }

    public boolean isShowTitle() { return showTitle; }

    public boolean isSelect() { return select; }

    /**
     * Returns the same flag as isSelect.
     */
    public boolean getSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }
}
