/*
 * Immutable per-file result of a batch upload. Unlike FileDetailInfo, width and height are
 * primitive long, so a missing dimension has to be passed as a number rather than null.
 */
package com.common.file.entity;

import java.io.Serializable;

/**
 * 批量上传中单个文件的结果，index 为其在原列表中的位置
 */
public class UploadData implements Serializable {
    /**
     * Position of the file in the input list, so results can be matched back to their inputs.
     */
    private final int index;
    private final String objKey;
    private final String objId;
    private final long width;
    private final long height;

    public UploadData(int index, String objKey, String objId, long width, long height) {
        this.index = index;
        this.objKey = objKey;
        this.objId = objId;
        this.width = width;
        this.height = height;
    }

    public int getIndex() {
        return index;
    }

    public String getObjKey() {
        return objKey;
    }

    public String getObjId() {
        return objId;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }
}
