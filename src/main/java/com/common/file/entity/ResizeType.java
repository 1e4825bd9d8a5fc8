/*
 * Three fixed thumbnail sizes, read through the public final size field.
 */
package com.common.file.entity;

/**
 * 缩略图边长（像素）
 */
public enum ResizeType {
    SMALL(100), MIDDLE(300), LARGE(600);

    public final int size;

    ResizeType(int size) {
        this.size = size;
    }
}
