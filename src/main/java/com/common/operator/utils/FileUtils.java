/*
 * Extracts a file extension from a URL or a plain file name.
 */
package com.common.operator.utils;

public class FileUtils {

    /**
     * 取地址中文件名的扩展名（带点），如 "https://a/b/x.mp4?t=1" 得到 ".mp4"，没有时为 ""
     */
    public static String getFileExtension(String url) {
        if (url == null) return "";
        int end = url.length();
        int q = url.indexOf('?');
        if (q >= 0) end = q;
        int h = url.indexOf('#');
        // Cuts at whichever of '?' and '#' comes first. For "a/b.c/file#x.y" the path is
        // "a/b.c/file", the name is "file", and the result is "".
        if (h >= 0 && h < end) end = h;
        String path = url.substring(0, end);
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }
}
