/*
 * Immutable, serializable result of a finished upload, filled once by the constructor. Only
 * objKey, objId, width and height have getters, so the type, name, suffix, size and md5 are
 * carried without being exposed here.
 */
package com.common.file.entity;

import java.io.Serializable;

/**
 * 上传成功后的文件信息，宽高仅图片有值
 */
public class FileDetailInfo implements Serializable {
    private final String objKey;
    private final String objId;
    private final int fileType;
    private final String fileName;
    private final String suffix;
    private final long size;
    /**
     * Boxed so an absent dimension can be null, distinct from a real value of zero.
     */
    private final Long width;
    private final Long height;
    private final String md5;

    public FileDetailInfo(String objKey, String objId, int fileType, String fileName, String suffix, long size, Long width, Long height, String md5) {
        this.objKey = objKey;
        this.objId = objId;
        this.fileType = fileType;
        this.fileName = fileName;
        this.suffix = suffix;
        this.size = size;
        this.width = width;
        this.height = height;
        this.md5 = md5;
    }

    public String getObjKey() {
        return objKey;
    }

    public String getObjId() {
        return objId;
    }

    public Long getWidth() {
        return width;
    }

    public Long getHeight() {
        return height;
    }
}
