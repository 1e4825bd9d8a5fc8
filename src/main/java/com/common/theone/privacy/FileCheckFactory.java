/*
 * Screens an image file or a text string by sending it to a server check through BaseFactory and
 * reporting the outcome through a CheckCallback. A file is first checked locally on its own
 * thread: it must exist, be under 30 MB and have bounded pixel dimensions. The server answers with
 * a Boolean. Code 0 with false means the content passed, code 0 with true means it was flagged,
 * and any other code or a network error is an API failure. Server results arrive on the main
 * thread, while local failures are reported on the calling or worker thread.
 */
package com.common.theone.privacy;

import android.graphics.BitmapFactory;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件检查工厂类
 */

public class FileCheckFactory {

    /**
     * Error codes passed to onFail: 1000 when the server flags the content, 1001 for a missing
     * file, 1002 for size or dimension limits, and 1003 for a server or network failure.
     */
    private static final int UNKNOW_PROBLEM = 1000;//检测未通过
    private static final int RESOURCE_PROBLEM = 1001;//资源获取问题
    private static final int BIG_OR_LONG_PROBLEM = 1002;//超大或者太长
    private static final int API_PROBLEM = 1003;//接口异常

    /**
     * An inner class, so each thread holds its enclosing factory; run does the local checks and
     * then starts the upload.
     */
    private class FileCheckThread extends Thread {
        private File file;
        private CheckCallback checkCallback;

        public FileCheckThread(File file, CheckCallback checkCallback) {
            this.file = file;
            this.checkCallback = checkCallback;
        }

        @Override
        public void run() {
            long fileSize = getFileSize(file);
            // 30 * 1024 * 1024 is 31,457,280 bytes. This failure and the dimension failure below
            // reach the callback on this background thread, not the main thread.
            if (fileSize >= 30 * 1024 * 1024) {
                if (checkCallback != null) {
                    checkCallback.onFail(BIG_OR_LONG_PROBLEM, "文件大小异常");
                }
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            //最主要的就是要加上这一句
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int height = options.outHeight;
            int width = options.outWidth;
            // The limits are 30000 on either side and 250,000,000 pixels in total. A 20000 by
            // 20000 image passes both side checks but fails the total at 400,000,000. When
            // BitmapFactory cannot read the file, it reports -1 for both sides, which passes these
            // limits.
            if (height > 30000 || width > 30000 || height * width > 5000 * 50000) {
                if (checkCallback != null) {
                    checkCallback.onFail(BIG_OR_LONG_PROBLEM, "文件大小异常");
                }
                return;
            }
            // Sent as the multipart form field "imgFile" with the image/png type, whatever the
            // file's real format.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part imgFile = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);
            BaseFactory.getInstance().checkFile(imgFile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<Boolean>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (checkCallback != null) {
                        checkCallback.onFail(API_PROBLEM, "接口异常");
                    }
                }

                @Override
                public void onNext(ResultBean<Boolean> resultBean) {
                    // Code 0 means the check ran; its Boolean data is true when the content was
                    // flagged.
                    if (resultBean.getCode() == 0) {
                        if (checkCallback == null) {
                            return;
                        }
                        boolean data = resultBean.getData();
                        if (data) {
                            checkCallback.onFail(UNKNOW_PROBLEM, "检测结果异常");
                        } else {
                            checkCallback.onSuccess();
                        }
                    } else {
                        if (checkCallback == null) {
                            return;
                        }
                        checkCallback.onFail(API_PROBLEM, "接口异常");
                    }
                }
            });
        }
    }


    /**
     * Returns a new factory on every call; no instance is shared.
     */
    public static FileCheckFactory getInstance() {
        return new FileCheckFactory();

    }

    /**
     * 文件检查操作
     */
    public void checkFile(File file, CheckCallback checkCallback) {
        // A missing file is reported synchronously on the caller's thread, before any thread
        // starts.
        if (file == null || !file.exists()) {
            if (checkCallback != null) {
                checkCallback.onFail(RESOURCE_PROBLEM, "文件不存在");
            }

            return;
        }
        FileCheckThread checkThread = new FileCheckThread(file, checkCallback);
        checkThread.start();
    }

    /**
     * 文字检查操作
     */
    public void checkText(String text, CheckCallback checkCallback) {
        // Text skips the local checks and goes straight to the server, with the same result
        // mapping as images.
        BaseFactory.getInstance().checkText(text).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<Boolean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (checkCallback != null) {
                    checkCallback.onFail(API_PROBLEM, "接口异常");
                }
            }

            @Override
            public void onNext(ResultBean<Boolean> resultBean) {
                if (resultBean.getCode() == 0) {
                    if (checkCallback == null) {
                        return;
                    }
                    boolean data = resultBean.getData();
                    if (data) {
                        checkCallback.onFail(UNKNOW_PROBLEM, "检测结果异常");
                    } else {
                        checkCallback.onSuccess();
                    }
                } else {
                    if (checkCallback == null) {
                        return;
                    }
                    checkCallback.onFail(API_PROBLEM, "接口异常");
                }
            }
        })
        ;


    }

    /**
     * 获取文件大小
     */
    private long getFileSize(File file) {
        // The size comes from available() on a fresh stream; an error while opening leaves it at
        // 0, which passes the size limit.
        FileInputStream fis = null;
        long fileSize = 0;
        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
                fileSize = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return fileSize;
    }

}
