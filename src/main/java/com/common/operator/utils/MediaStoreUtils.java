/*
 * Copies a stream into the shared media store, choosing audio or video from the name's extension.
 * From Android 10 it inserts a pending MediaStore row and writes through its Uri. Before that it
 * writes a file into the public directory and registers the file's path. The input stream is
 * closed on every path.
 */
package com.common.operator.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaStoreUtils {

    /**
     * 把下载的铃声（视频或音频）写入系统媒体库，返回它的 Uri。失败时抛出异常。
     */
    public static Uri saveVideoToMediaStore(Context context, InputStream in, String name) throws IOException {
        String ext = FileUtils.getFileExtension(name);
        // The extension loses its dot and is lowercased. For example, "song.MP3" gives "mp3" and
        // then "audio/mpeg", which places the file under Ringtones in the audio collection.
        String mime = ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1).toLowerCase());
        boolean audio = mime != null && mime.startsWith("audio/");
        // An unknown or missing extension is treated as MP4 video. A known non-audio type keeps
        // its own MIME type but still goes to Movies and the video collection.
        if (mime == null) mime = "video/mp4";
        String dir = audio ? Environment.DIRECTORY_RINGTONES : Environment.DIRECTORY_MOVIES;
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri collection = audio ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
                // IS_PENDING hides the entry from other apps until the copy finishes and the flag
                // is set back to 0 below.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                Uri uri = resolver.insert(collection, values);
                if (uri == null) throw new IOException("媒体库写入失败");
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) throw new IOException("媒体库写入失败");
                    copy(in, out);
                } catch (IOException e) {
                    // A failed write deletes the half-made row so no empty entry remains, then
                    // rethrows.
                    resolver.delete(uri, null, null);
                    throw e;
                }
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
                return uri;
            }
            File folder = Environment.getExternalStoragePublicDirectory(dir);
            if (!folder.exists() && !folder.mkdirs()) throw new IOException("无法创建目录 " + folder);
            File file = new File(folder, name);
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            Uri uri = resolver.insert(audio ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // If registering the path fails, the file still exists on disk and its file Uri is
            // returned instead.
            return uri != null ? uri : Uri.fromFile(file);
        } finally {
            in.close();
        }
    }

    /**
     * Copies in 8 KB chunks until the end of the stream; neither stream is closed here.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        out.flush();
    }
}
