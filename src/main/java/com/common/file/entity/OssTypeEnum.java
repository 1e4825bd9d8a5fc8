/*
 * Lists image-processing functions, each with a string key and a numeric value; getOssType maps a
 * key back to its constant.
 */
package com.common.file.entity;

/**
 * OSS 图片处理功能，value 与配置中 functions 的取值对应
 */
public enum OssTypeEnum {
    RESIZE("resize", 1),
    CROP("crop", 2),
    ROTATE("rotate", 3),
    WATERMARK("watermark", 4),
    FORMAT("format", 5),
    QUALITY("quality", 6),
    BLUR("blur", 7),
    CIRCLE("circle", 8),
    ROUNDED_CORNERS("rounded-corners", 9);

    private final String key;
    private final int value;

    OssTypeEnum(String key, int value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returned boxed so it can be compared directly against the List<Integer> from
     * OssConfig.getFunctions.
     */
    public Integer getValue() {
        return value;
    }

    /**
     * Linear, case-sensitive scan; an unknown or null key returns null, so callers must check.
     */
    public static OssTypeEnum getOssType(String key) {
        for (OssTypeEnum type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
