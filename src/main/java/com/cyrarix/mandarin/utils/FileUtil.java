/*
 * Deletes one regular file by path and reports the result as a boolean, logging only when the
 * delete succeeds.
 */
package com.cyrarix.mandarin.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * 删除一个文件
     *
     * @param filePath 要删除的文件路径名
     * @return true如果删除成功，否则false
     */
    public static boolean deleteFile(String filePath) {
        // Null or empty paths return false at once without touching the file system.
        if (TextUtils.isEmpty(filePath)) { return false; }
        try {
            File file = new File(filePath);
            // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
            if (file.exists() && file.isFile()) {
                if (file.delete()) {
                    Log.e(TAG, "删除文件成功==========> filePath: " + filePath);
                    return true;
                }
            }
        } catch (Exception e) {
        }

        // Reached when the path is missing, is a directory, delete() fails, or any exception is
        // thrown, since the empty catch swallows it.
        return false;
    }
}
