/*
 * Item of the feedback image grid, pairing a file path with the flag that tells pictures from the
 * add slot. Both fields are set once and only read.
 */
package com.cyrarix.mandarin.ui.adapter.bean;

/**
 * 反馈图片：isPic 为 false 时是“添加”占位项
 */
public class PicInfo {
    private boolean isPic;
    private String path;

    public PicInfo(boolean isPic, String path) {
        this.isPic = isPic;
        this.path = path;
    }

    public boolean isPic() {
        return isPic;
    }

    public String getPath() {
        return path;
    }
}
