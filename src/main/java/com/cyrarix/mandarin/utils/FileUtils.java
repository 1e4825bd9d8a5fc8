/*
 * Copies the content behind a content Uri into a local file. copyFile opens both streams,
 * copyStream moves the bytes through a 2048-byte buffer, and copyFile then closes the streams
 * again. Failures are only logged, so the caller gets no signal, and destFile may be left empty or
 * partly written.
 */
package com.cyrarix.mandarin.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static void copyFile(Context context, Uri sourceUri, File destFile) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(sourceUri);
            // FileOutputStream creates destFile or truncates an existing one, so earlier contents
            // are lost even if the copy later fails.
            os = new FileOutputStream(destFile);
            copyStream(is, os);
        } catch (Exception ex) {
            Log.e("Exception", "msg: " + ex.getMessage());
        } finally {
            // These closes cover the paths where copyStream was never reached, for example when
            // opening the output file threw after the input was opened.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e("Exception", "msg: " + e.getMessage());
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.e("Exception", "msg: " + e.getMessage());
                }
            }
        }
    }

    private static int copyStream(InputStream inputStream, OutputStream outputStream) throws Exception, IOException {
        final int BUFFER_SIZE = 2048;
        final byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(inputStream, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(outputStream, BUFFER_SIZE);
        // count totals the bytes written and is returned, though copyFile discards it.
        int count = 0, n = 0;
        try {
            // read returns -1 only at end of stream. Each pass writes exactly the n bytes read,
            // which can be fewer than the buffer size on the last chunk.
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return count;
    }
}
