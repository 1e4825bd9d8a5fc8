/*
 * Static helpers for classifying and hashing files. getFileExtension pulls the extension,
 * getFileUploadType lowercases it and maps it to a type code, and getFileMD5 streams the file
 * through an MD5 digest.
 */
package com.common.file.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FileUtils {
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_VIDEO = 4;
    /**
     * Entries are lowercase and include the leading dot, matching lowercased getFileExtension
     * output.
     */
    private static final List<String> IMAGE = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic");
    private static final List<String> AUDIO = Arrays.asList(".wav", ".mp3", ".aac", ".m4a", ".amr", ".ogg", ".opus", ".flac", ".pcm");
    private static final List<String> VIDEO = Arrays.asList(".mp4", ".3gp", ".mkv", ".mov", ".avi", ".webm");

    /**
     * 扩展名（含 "."），没有时返回 ""
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) return "";
        // Only the text after the last '/' is searched, so a dot in a folder name is ignored, for
        // example "a.b/readme" gives "" and ".hidden" gives ".hidden".
        String name = fileName.substring(fileName.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * 按扩展名判断文件类型：2 图片，3 音频，4 视频，1 其它
     */
    public static int getFileUploadType(String path) {
        // Locale.ROOT keeps lowercasing independent of the device locale, for example "IMG.JPEG"
        // becomes ".jpeg" and returns 2, while a null path gives "" and returns 1.
        String ext = getFileExtension(path).toLowerCase(Locale.ROOT);
        if (IMAGE.contains(ext)) return TYPE_IMAGE;
        if (AUDIO.contains(ext)) return TYPE_AUDIO;
        if (VIDEO.contains(ext)) return TYPE_VIDEO;
        return TYPE_OTHER;
    }

    /**
     * 文件内容的 md5（32 位小写）
     */
    public static String getFileMD5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            // Reads 8 KB at a time, so large files are never held in memory whole; a missing file
            // throws from the FileInputStream constructor.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each byte is masked to 0 to 255 and padded to two hex digits, so the 16-byte digest
            // always gives 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
