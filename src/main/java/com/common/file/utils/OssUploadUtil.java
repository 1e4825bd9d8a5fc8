/*
 * Uploads a local file to OSS under a generated temporary key, then registers it with the storage
 * gateway, reporting progress, success and failure through an UploadCallBack. initOssInfo must
 * create the OSSClient first. upLoadFile resets the shared per-instance state, builds the key with
 * getAppTempObjKey and starts a FileInfoThread, which runs a multipart upload and then computes
 * the MD5 and, for images, the pixel size. The upload's success callback and the thread each set a
 * volatile flag and check the other's, and whichever sees both set calls
 * saveUploadUrl2FileGateway. getConstrainedUrl and getPublicUrl build object URLs from the same
 * client.
 */
package com.common.file.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.common.file.entity.CallerTypeEnum;
import com.common.file.entity.FileDetailInfo;
import com.common.file.entity.OssConfig;
import com.common.file.entity.PutFileInfo;
import com.common.file.listeners.UploadCallBack;
import com.common.file.listeners.UploadDetailCallBack;
import com.common.file.net.ApiRetrofit;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.ConfigUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class OssUploadUtil {

    private static final String TAG = "OssUploadUtil";
    /**
     * Created by initOssInfo and null before that; the URL methods then return an empty string,
     * while FileInfoThread uses it without a check.
     */
    private OSSClient oss;
    /**
     * Handle of the current multipart upload, assigned in FileInfoThread and waited on there.
     */
    private OSSAsyncTask asyncTask;
    /**
     * Total byte count last reported by the progress callback; it is sent to the gateway as the
     * file size, so it stays 0 if no progress was reported.
     */
    private volatile long mTotalSize = 0;
    private volatile String fileMd5 = "";
    /**
     * Image pixel size, left null for non-image files and reported as 0 through the plain
     * UploadCallBack.
     */
    private Long width = null;
    private Long height = null;
    /**
     * Completion flags shared by the OSS success callback and FileInfoThread; each side sets its
     * own flag and checks the other's, and the side that sees both clears the other's flag and
     * saves to the gateway.
     */
    private volatile boolean uploadFinish = false;
    private volatile boolean fileInfoFinish = false;
    /**
     * Latest callback passed to upLoadFile; progress and upload failures go here, while the
     * gateway result goes to the callback captured by each FileInfoThread.
     */
    private UploadCallBack mCallBack;
    /**
     * Fixed path segment placed in every temporary object key.
     */
    private static final String VERSION_FLAG = "r_202202";

    /**
     * 生成临时文件的 objectName
     */
    public static String getAppTempObjKey(Date date, String fileExtension, String publicObjectKeyPrefix, String formatObjectKeyPrefix, String userToken, String bucketName, int objAcl) {
        // For bucket b, prefixes p and v, token t and objAcl 1 the key reads b/temp/<app
        // path>/p/v/<yyyyMMdd date>/t/r_202202/1/<uuid><extension>; the extension follows the UUID
        // with no separator, and a fresh random UUID per call keeps keys for the same file
        // distinct.
        StringBuilder builder = new StringBuilder();
        builder.append(bucketName)
                .append("/")
                .append("temp")
                .append("/")
                .append(CallerTypeEnum.App.getFilePath())
                .append("/")
                .append(publicObjectKeyPrefix)
                .append("/")
                .append(formatObjectKeyPrefix)
                .append("/")
                .append(getFormat(date))
                .append("/")
                .append(userToken)
                .append("/")
                .append(VERSION_FLAG)
                .append("/")
                .append(objAcl)
                .append("/")
                .append(UUID.randomUUID().toString())
                .append(fileExtension);
        return builder.toString();
    }

    private static String getFormat(Date date) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe;
        // the date uses the device's default time zone.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMdd");
        return simpledateformat.format(date);
    }

    /**
     * Synchronized on this instance, so saves started from the OSS callback and from
     * FileInfoThread cannot run at the same time; note that height comes before width here too.
     */
    private synchronized void saveUploadUrl2FileGateway(int ossId, String objKey, int fileType, String fileName, int objAcl, long fileSize, Long imgHeight, Long imgWidth, String fileMd5
            , UploadCallBack callBack) {
        String fileExtension = FileUtils.getFileExtension(fileName);
        Log.d("saveUpload", "imgWidth: " + imgWidth + "imgHeight: " + imgHeight);
        // autoConfirm is sent as false; the request runs on the io scheduler and results arrive on
        // the Android main thread, so the callbacks may touch the UI.
        ApiRetrofit.getInstance().saveUrl2FileGateway(ossId, objKey, fileType, false, fileName, fileExtension, objAcl, fileSize, imgHeight, imgWidth, fileMd5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultBean<PutFileInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultBean<PutFileInfo> resultBean) {
                LogUtils.showLogD("FileManager", "saveUploadUrl2FileGateway: " + resultBean);
                // Code 0 is success; any other code passes the server's message to onFail.
                if (resultBean.getCode() == 0) {
                    if (callBack != null) {
                        // Callers implementing UploadDetailCallBack get a FileDetailInfo carrying
                        // type, name, extension, size, dimensions and MD5 instead of the
                        // four-argument onSuccess.
                        if (callBack instanceof UploadDetailCallBack) {
                            FileDetailInfo info = new FileDetailInfo(resultBean.getData().getObjKey(),resultBean.getData().getObjId(),fileType,fileName,fileExtension,fileSize,imgWidth,imgHeight,fileMd5);
                            ((UploadDetailCallBack) callBack).onSuccess(info);
                        } else {
                            // Null dimensions become 0, which the UploadCallBack contract treats
                            // as absent.
                            callBack.onSuccess(resultBean.getData().getObjKey() ,resultBean.getData().getObjId(), imgWidth == null ? 0 : imgWidth, imgHeight == null ? 0 : imgHeight);
                        }
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    // Network or parsing errors replace the cause with a fixed message.
                    callBack.onFail("上传文件失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 根据 bucketName & objectKey 生成带 { img } 过期时间的 {真实地址}
     */
    public String getConstrainedUrl(String bucketName, String objectKey, long expiredTime, String imgRule) {
        // Without initOssInfo there is no client, so an empty string is returned instead of a URL.
        if (oss == null) {
            return "";
        }
        try {
            // An empty or null imgRule gives a plain signed URL; otherwise the rule is set as the
            // request's process parameter so the URL applies image processing.
            if (TextUtils.isEmpty(imgRule)) {
                return oss.presignConstrainedObjectURL(bucketName, objectKey, expiredTime);
            } else {
                GeneratePresignedUrlRequest presignedUrlRequest = new GeneratePresignedUrlRequest(bucketName, objectKey, expiredTime);
                presignedUrlRequest.setProcess(imgRule);
                return oss.presignConstrainedObjectURL(presignedUrlRequest);
            }
        } catch (ClientException e) {
            // Signing failures are only printed and fall through to the empty-string return.
            e.printStackTrace();
        }

        return "";
    }

    public String getPublicUrl(String bucketName, String objectKey) {
        if (oss == null) {
            return "";
        }

        // Builds an unsigned URL, which works only if the object is publicly readable.
        return oss.presignPublicObjectURL(bucketName, objectKey);
    }

    /**
     * Must run before upLoadFile, since the upload thread calls the client without a null check;
     * calling it again replaces the client.
     */
    public void initOssInfo(Context context, String endpoint, String accessKeyId, String accessKeySecret, String securityToken) {
        LogUtils.showLogE("FileManager", "=-=-=-> AccessKeyId: " + accessKeyId);
        // STS credentials: a temporary key pair plus a security token, all three needed by OSS.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    /**
     * 文件上传指定路径的文件
     */
    public void upLoadFile(OssConfig ossConfig, String path, int objAcl, UploadCallBack callBack) {
        // Stored before the existence check, so a missing file is reported through this callback;
        // the shared fields below are reset only once the file exists.
        mCallBack = callBack;
        File file = new File(path);
        String fileName = file.getName();
        if (!file.exists()) {
            mCallBack.onFail("文件不存在");
            return;
        }
        // Resetting these clears the previous upload's state; because they live on the instance,
        // one instance tracks a single upload at a time.
        mTotalSize = 0;
        uploadFinish = false;
        fileInfoFinish = false;
        fileMd5 = "";
        width = null;
        height = null;

        String fileExtension = FileUtils.getFileExtension(fileName);
        // The key prefixes and user token come from ConfigUtils; the key is computed once and used
        // both as the OSS object name and as the objKey saved to the gateway.
        String allObjectName = getAppTempObjKey(new Date(), fileExtension, ConfigUtils.getProductId(), ConfigUtils.getVestId(), ConfigUtils.getUserToken(), ossConfig.getBucketName(), objAcl);
        LogUtils.showLogE("FileManager", "upLoadFile----> allObjectName: " + allObjectName);

        // Returns at once; progress, success and failure arrive asynchronously through the
        // callbacks.
        new FileInfoThread(path, ossConfig.getId(), ossConfig.getBucketName(), allObjectName, fileName, objAcl, callBack).start();
    }

    /**
     * 上传文件并计算 md5 与图片宽高，两者都完成后保存到服务端
     */
    private class FileInfoThread extends Thread {
        private int ossId;
        private String path;
        private String bucketName;
        private String allObjectName;
        private String fileName;
        private int objAcl;
        private UploadCallBack callBack;
        public FileInfoThread(String path, int ossId, String bucketName, String allObjectName, String fileName, int objAcl, UploadCallBack callBack) {
            this.ossId = ossId;
            this.bucketName = bucketName;
            this.allObjectName = allObjectName;
            this.fileName = fileName;
            this.objAcl = objAcl;
            this.path = path;
            this.callBack = callBack;
            // Clears the shared MD5 again as the thread is constructed.
            fileMd5 = "";
        }

        @Override
        public void run() {
            // The type decides below whether image bounds are read.
            int fileType = FileUtils.getFileUploadType(path);
            MultipartUploadRequest multipartUpload =
                    new MultipartUploadRequest(bucketName, allObjectName, path);
            // Each progress event records the total size for the later gateway save and forwards
            // the current and total bytes.
            multipartUpload.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
                @Override
                public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                    mTotalSize = totalSize;
                    if (mCallBack != null) {
                        mCallBack.uploadProgress( currentSize, totalSize);
                    }
                }
            });
            // Starts the upload asynchronously and keeps its handle in the shared asyncTask field.
            asyncTask = oss.asyncMultipartUpload(multipartUpload, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
                @Override
                public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                    int fileType = FileUtils.getFileUploadType(path);
                    // Marks the upload done; if the file info is already done, it clears that flag
                    // and saves, otherwise FileInfoThread saves when it finishes.
                    uploadFinish = true;
                    if (fileInfoFinish) {
                        Log.d("saveFileGateway", "saveUploadUrl: width:" + String.valueOf(width) + "  height:" + String.valueOf(height) + "  fileMd5:" + fileMd5);
                        //重置上传完成标记
                        uploadFinish = false;
                        saveUploadUrl2FileGateway(ossId, allObjectName, fileType, fileName, objAcl, mTotalSize, height, width, fileMd5, callBack);
                    }

                }

                @Override
                public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                    // Only the service exception's raw message is logged and the caller gets a
                    // fixed message; uploadFinish stays false, so no gateway save follows.
                    LogUtils.showLogE("FileManager", " upload aliyun onFailure==========> " + (serviceException == null ? null : serviceException.getRawMessage()));
                    if (mCallBack != null) {
                        mCallBack.onFail("上传文件失败");
                    }
                }
            });

            // Blocks this thread until the upload succeeds or fails, so the MD5 and image size are
            // computed only afterwards.
            asyncTask.waitUntilFinished();
            try {
                fileMd5 = FileUtils.getFileMD5(new File(path));
                // Width and height are read only for fileType 2; for other types they stay null (reset in
                // upLoadFile).
                if (fileType == FileUtils.TYPE_IMAGE) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the header is decoded, so decodeFile returns null by design and the
                    // size lands in outWidth and outHeight, which Android sets to -1 if decoding
                    // fails.
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);// 此时返回bm为空
                    if (bitmap == null) {
                        Log.e(TAG, "通过options获取到的bitmap为空 ===");
                    }
                    height = (long) options.outHeight;
                    width = (long) options.outWidth;
                }
            } catch (Exception e) {
                Log.d("saveFileGateway", e.getMessage() + "");
            }
            Log.d("saveFileGateway", "FileInfoThread:fileMd5:" + fileMd5);
            // Second half of the handshake: if the upload already finished, its flag is cleared
            // and the result is saved.
            fileInfoFinish = true;
            if (uploadFinish) {
                fileInfoFinish = false;
                saveUploadUrl2FileGateway(ossId, allObjectName, fileType, fileName, objAcl, mTotalSize, height, width, fileMd5, callBack);
            }
        }
    }


}
