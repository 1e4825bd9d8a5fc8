/*
 * Stores each Serializable value in its own file under the app cache directory, named by the MD5
 * of its key, and reads it back with Java serialization. One instance is created on the first get
 * and then reused. put and getAsObject are synchronized on it, so reads and writes never
 * interleave. Failures never reach callers: a failed write is only logged, and an unreadable file
 * is deleted and reported as null.
 */
package com.common.theone.utils.cache;

import android.content.Context;

import com.common.theone.utils.encrypt.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 简单的文件缓存：每个 key 一个文件，内容为序列化对象
 */
public class ACache {
    private static ACache mInstance;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (mInstance == null) {
            // The application context of the first caller fixes the directory for the whole
            // process; later context arguments are ignored.
            mInstance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return mInstance;
    }

    private File keyFile(String key) {
        // Hashing gives a fixed-length, filename-safe name for any key.
        return new File(cacheDir, Md5Utils.string2MD5(key));
    }

    public synchronized void put(String key, Serializable value) {
        // Replaces any earlier file for the key. A value with a non-serializable field fails here,
        // and the error is only logged.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(keyFile(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized Object getAsObject(String key) {
        File file = keyFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // A file that no longer deserializes, for example after the stored class changed
            // incompatibly, is removed so later reads return null without retrying it.
            file.delete();
            return null;
        }
    }
}
