/*
 * Single-constant enum whose path string is fixed in the constructor and returned unchanged by
 * getFilePath.
 */
package com.common.file.entity;

/**
 * 上传来源，对应 objKey 中的一级目录
 */
public enum CallerTypeEnum {
    App("app");

    private final String filePath;

    CallerTypeEnum(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
