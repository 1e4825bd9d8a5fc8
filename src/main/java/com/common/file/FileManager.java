/*
 * Hands out access URLs for objects in storage buckets, uploads files with write credentials, and
 * batches per-object access records for reporting. A single shared instance holds the configs that
 * initOss fetches. Every config is keyed by bucket name, the type-0 config becomes the write
 * config, and the others are keyed by domain for CDN signing, so URL and upload calls only work
 * after a successful initOss. A URL lookup takes the bucket from the key's first path segment,
 * builds an image-processing style, and returns either a plain public URL or a signed private one
 * cached in SpUtils with its expiry. Uploads and URL signing share one OssUploadUtil, and
 * multi-file uploads run one after another, each started from the previous file's callback.
 */
package com.common.file;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.common.file.db.DBOperate;
import com.common.file.db.entity.TableActionLog;
import com.common.file.entity.OssConfig;
import com.common.file.entity.OssTypeEnum;
import com.common.file.entity.ResizeType;
import com.common.file.entity.UploadData;
import com.common.file.listeners.InitOssListener;
import com.common.file.listeners.MultiUploadCallBack;
import com.common.file.listeners.UploadCallBack;
import com.common.file.net.ApiRetrofit;
import com.common.file.utils.LogUtils;
import com.common.file.utils.OssUploadUtil;
import com.common.file.utils.SpUtils;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.encrypt.Md5Utils;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class FileManager {
    /**
     * Record count at or above which statAction reports at once instead of waiting on record age.
     */
    private static final int MAX_SIZE = 20;
    // 签名链接有效期（秒），默认 8 小时，最长 7 天
    private static final long DEFAULT_TIME = 8 * 60 * 60;
    /**
     * Upper bound on a requested link lifetime: 7 * 24 * 3600 = 604800 seconds.
     */
    private static final long MAX_TIME = 7 * 24 * 60 * 60;
    /**
     * Milliseconds, with two uses: cached URLs and write credentials count as expired 10 s early,
     * and a record batch must be older than this before it is reported.
     */
    private static final long MAX_INTERVAL = 10 * 1000;

    /**
     * Set only by initOss from a type-0 config and null until then; uploads fail at once while it
     * is null.
     */
    private OssConfig mWriteOssConfig;
    /**
     * True while a report request is in flight; statAction and uploadActions both skip while it is
     * set, and the request's onNext or onError clears it.
     */
    private volatile boolean isUploading = false;

    /**
     * Blocks a second uploadMultiFile call while a batch runs; cleared when the recursion drains
     * its list or when input is empty.
     */
    private volatile boolean isMultiUploading = false;

    /**
     * Every fetched config by bucket name; a later fetch overwrites entries with the same name but
     * never removes any.
     */
    private HashMap<String, OssConfig> mOssConfigs = new HashMap<>();
    /**
     * Non-write configs keyed by URL authority, looked up by getCdnUrl.
     */
    private HashMap<String, OssConfig> mDomainConfigs = new HashMap<>();

    /**
     * Bucket that getFileUrl last initialised mOssUploadUtil for; an empty value forces the next
     * lookup to re-initialise it.
     */
    private String oldBucketName = "";
    /**
     * Object keys containing this segment carry their ACL in a fixed path position, read by
     * parseAcl.
     */
    private static final String VERSION_FLAG = "r_202202";

    /**
     * One helper serves both signing and uploads, so its credentials switch between the read and
     * write configs.
     */
    private OssUploadUtil mOssUploadUtil = new OssUploadUtil();

    /**
     * Holder-class idiom: the instance is created lazily on first call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    public static FileManager getInstance() {
        return FileManagerHolder.instance;
    }

    private static class FileManagerHolder {
        private static final FileManager instance = new FileManager();
    }

    private FileManager() {
    }

    /**
     * 对url进行cdn签名
     * @param url
     * @return
     */
    public String getCdnUrl(String url) {
        // Stays empty when the domain has no config, so callers get "" rather than an exception.
        String resultUrl = "";
        try {
            if (!TextUtils.isEmpty("")) {
                return "";
            }

            // getAuthority includes a port when one is present, so a domain config only matches if
            // it was stored as host:port.
            URL urlObj = new URL(url);
            String domain = urlObj.getAuthority();
            LogUtils.showLogE("FileManager", "domain:" + domain);
            OssConfig domainConfig = mDomainConfigs.get(domain);
            if (domainConfig != null) {
                // The signing key follows the device's local half of the day: the AM key before
                // noon, the PM key after.
                String key = Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM ? domainConfig.getAmKey() : domainConfig.getPmKey();
                String path = urlObj.getPath();
                LogUtils.showLogE("FileManager", "path:" + path);
                //时间戳
                long timestamp = System.currentTimeMillis() / 1000 + domainConfig.getUrlEffectiveSecond();
                //随机字符串
                String uuid = UUID.randomUUID().toString().replace("-", "");
                //明文
                String plainText = Uri.encode(path, "@#&=*+-_.,:!?()/~'%\\") + "-" + timestamp + "-" + uuid + "-0-" + key;
                //md5
                String md5 = Md5Utils.string2MD5(plainText);
                //md5hash输出结果
                String md5hash = timestamp + "-" + uuid + "-0-" + md5;

                // auth_key is expiry-uuid-0-md5, where the md5 covers the encoded path, that same
                // expiry in epoch seconds, the uuid, "0" and the key; with urlEffectiveSecond 3600
                // at epoch second 1000 the expiry is 4600. Only the path is kept, so any query
                // string on the input URL is dropped.
                resultUrl = urlObj.getProtocol() + "://" + domain + path + "?auth_key=" + md5hash;
                // Cached under the input URL as "signedUrl;expiryMillis", the format getLocalUrl
                // parses; if this write throws, the signed URL built above is still returned.
                SpUtils.getInstance().encode(url, resultUrl + ";" + (System.currentTimeMillis() + (domainConfig.getUrlEffectiveSecond()

                        * 1000L)));
            }


        } catch (Throwable e) {
            // Any failure, such as a malformed URL, is logged and swallowed, so the method returns
            // whatever resultUrl held at that point.
            LogUtils.showLogE("FileManager", "Throwable:" + e.getMessage());
        }
        return resultUrl;
    }


    /**
     * 通过apigateway获取oss配置,异步回调
     *
     * @param context
     * @param initCallback
     */
    public void initOss(Context context, InitOssListener initCallback) {
        // Debug logging stays off on this path.
        initOss(context, false, initCallback);
    }

    /**
     * 通过apigateway获取oss配置,异步回调
     *
     * @param context
     * @param isShowDebugLog
     * @param initCallback
     */
    public void initOss(Context context, boolean isShowDebugLog, InitOssListener initCallback) {
        // Global logging switch; uploadFile passes it back in when it refreshes credentials.
        LogUtils.isShowDebugLog = isShowDebugLog;

        // Runs on every initOss, including the refreshes uploadFile triggers, so SpUtils storage
        // is ready before anything is cached.
        MMKV.initialize(context);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // config maps and the listener are updated on the main thread.
        ApiRetrofit.getInstance().getOssConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<List<OssConfig>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean<List<OssConfig>> listResultBean) {
                        LogUtils.showLogE("FileManager", "init: " + listResultBean.getData());
                        // Only code 0 counts as success; any other code reports false and leaves
                        // the existing maps untouched.
                        if (listResultBean.getCode() == 0) {
                            for (OssConfig config : listResultBean.getData()) {
                                mOssConfigs.put(config.getBucketName(), config);
                                // If several configs have type 0, the last one wins; every config
                                // is also in mOssConfigs by bucket.
                                if (config.getType() == 0) {
                                    mWriteOssConfig = config;
                                } else {
                                    mDomainConfigs.put(config.getDomain(), config);
                                }
                            }
                            if (initCallback != null) {
                                initCallback.onFinish(true);
                            }

                        } else {
                            if (initCallback != null) {
                                initCallback.onFinish(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure reports false and keeps the maps from any earlier
                        // successful init.
                        if (initCallback != null) {
                            initCallback.onFinish(false);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @param objKey 存储的key
     */
    public String getFileFullUrl(Context context, String objKey, String style) {
        // DEFAULT_TIME is 8 hours, 28800 s.
        return getFileFullUrl(context, objKey, DEFAULT_TIME, style);
    }

    /**
     * @param objKey 存储的key
     */
    public String getFileFullUrl(Context context, String objKey, long time, String style) {
        return getFileUrl(context, objKey, time, style, false);
    }

    /**
     * 获取水印图片路径
     *
     * @param objKey
     * @return
     */
    public String getWaterUrl(Context context, String objKey) {
        // With an empty style the result carries only the config's default watermark, if the
        // config allows watermarks.
        return getWaterUrl(context, objKey, DEFAULT_TIME, "");
    }

    /**
     * 获取水印图片路径
     *
     * @param objKey
     * @param style
     * @return
     */
    public String getWaterUrl(Context context, String objKey, long time, String style) {
        return getFileUrl(context, objKey, time, style, true);
    }

    /**
     * Shared by all URL getters; returns "" when the key's bucket has no config.
     */
    private String getFileUrl(Context context, String objKey, long time, String style, boolean isWater) {
        // The bucket is the text before the first '/': "bkt/a/b.jpg" gives "bkt".
        String bucketName = getBucketNameWithObjkey(objKey);
        // Each lookup records an access before anything else, including keys that are already full
        // URLs.
        statAction(context, objKey);
        // Keys that are already http or https URLs come back unchanged, with no style applied.
        if (!TextUtils.isEmpty(objKey) && (objKey.startsWith("http://") || objKey.startsWith("https://"))) {
            return objKey;
        }
        OssConfig config = mOssConfigs.get(bucketName);

        String styleResult = "";
        if (config != null) {
            // The shared upload helper is re-initialised only when the bucket differs from the
            // last one used here, or when an upload has since set it to the write credentials.
            if (!TextUtils.equals(oldBucketName, bucketName)) {
                mOssUploadUtil.initOssInfo(context, config.getEndpoint(), config.getAccessKeyId(), config.getAccessKeySecret(),
                        config.getSecurityToken());
                oldBucketName = bucketName;
            }

            // Filtered against the functions this bucket allows, so unsupported operations are
            // silently dropped.
            styleResult = switchStyle(config, style, isWater);

            LogUtils.showLogE("FileManager", "getFileFullUrl-------> objkey: " + objKey + " bucketName: " + bucketName + " " + styleResult);
            // ACL 0 in the key gives a public URL; a key without the version marker parses as 1,
            // so it is signed even when the config's own ACL is public.
            if (parseAcl(objKey) == 0) {//公共读
                // Plain http URL on the config domain, with any style passed as the x-oss-process
                // query.
                String url = "http://" + config.getDomain() + "/" + objKey;
                if (!TextUtils.isEmpty(styleResult)) {
                    styleResult = url + "?x-oss-process=" + styleResult;
                } else {
                    styleResult = url;
                }
            } else if (parseAcl(objKey) == 1 || config.getAcl() == 1) {//私有读
                // The cache key joins the object key and its processed style, so each size or
                // style caches separately; the lifetime is not part of the key, so a still-valid
                // cached URL is returned whatever time is asked for.
                String cacheKey = objKey + styleResult;
                String localUrl = getLocalUrl(cacheKey);
                if (TextUtils.isEmpty(localUrl)) {
                    // Clamps the lifetime: 0 or less becomes 28800 s, and anything above 604800 s
                    // becomes 604800.
                    if (time <= 0) time = DEFAULT_TIME;
                    if (time > MAX_TIME) time = MAX_TIME;

                    styleResult = mOssUploadUtil.getConstrainedUrl(bucketName, objKey, time, styleResult);

                    // Expiry is stored in milliseconds: now + time * 1000.
                    SpUtils.getInstance().encode(cacheKey, styleResult + ";" + (System.currentTimeMillis() + (time * 1000)));
                } else {
                    styleResult = localUrl;
                }
            } else {//公共读
                // Any other key ACL, such as 2, on a config whose ACL is not 1 is served publicly.
                String url = "http://" + config.getDomain() + "/" + objKey;
                if (!TextUtils.isEmpty(styleResult)) {
                    styleResult = url + "?x-oss-process=" + styleResult;
                } else {
                    styleResult = url;
                }
            }

        }

        return styleResult;
    }

    /**
     * 获取本地缓存的图片URL
     *
     * @param objKey
     * @return
     */
    public String getLocalUrl(String objKey) {
        // Entries hold "url;expiryMillis"; a missing key yields an empty value and so "".
        String urlExpire = SpUtils.getInstance().decodeString(objKey);
        if (!TextUtils.isEmpty(urlExpire)) {
            String[] split = urlExpire.split(";");
            long expire = Long.parseLong(split[1]);
            // Returned only while more than 10 s remain: an entry expiring at now + 5000 ms gives
            // "", and the caller signs a new URL.
            if (System.currentTimeMillis() + MAX_INTERVAL < expire) {
                return split[0];
            }
        }
        return "";
    }

    /**
     * @param context
     * @param objKey     存储的key
     * @param resizeType 缩略图比例
     * @return
     */
    public String getResizeUrl(Context context, String objKey, ResizeType resizeType) {
        return getResizeUrl(context, objKey, DEFAULT_TIME, resizeType);
    }

    /**
     * @param context
     * @param objKey     存储的key
     * @param time       获取的时间
     * @param resizeType 缩略图比例
     * @return
     */
    public String getResizeUrl(Context context, String objKey, long time, ResizeType resizeType) {
        // Square fill resize; size 200 gives "image/resize,m_fill,h_200,w_200". switchStyle then
        // splits on '/' and keeps each part only if OssTypeEnum maps its name and the config
        // allows it.
        String style = String.format("image/resize,m_fill,h_%d,w_%d", resizeType.size, resizeType.size);
        return getFileUrl(context, objKey, time, style, false);
    }

    /**
     * 上传文件 默认阅读权限为私有读
     *
     * @param context
     * @param filePath
     * @param callBack
     */
    public void uploadFile(Context context, String filePath, UploadCallBack callBack) {
        // Default ACL 1, private read.
        uploadFile(context, filePath, 1, callBack);
    }

    /**
     * 上传文件
     *
     * @param context
     * @param filePath
     * @param objAcl
     *            文件的阅读权限 可读可写 0开放读 1私有读 2公有读
     * @param callBack
     */
    public void uploadFile(Context context, String filePath, int objAcl, UploadCallBack callBack) {
        // Fails without any network call when no write config exists; the message tells read-only
        // configs apart from none at all.
        if (mWriteOssConfig == null) {
            if (callBack != null)
                callBack.onFail(mOssConfigs.size() > 0 ? "当前只有读取配置，未获取到写入配置" : "获取配置失败");
            return;
        }

        // Credentials that expire within the next 10 s trigger a full config refresh before the
        // upload.
        if (mWriteOssConfig.getExpiration() < System.currentTimeMillis() + MAX_INTERVAL) {
            LogUtils.showLogE("FileManager", "uploadFile: 时间戳即将过期 重新拉去配置 ");
            // The refresh re-fetches every config, so the nested callback checks again, because
            // the new fetch may lack a type-0 config.
            initOss(context, LogUtils.isShowDebugLog, new InitOssListener() {
                @Override
                public void onFinish(boolean success) {
                    LogUtils.showLogE("FileManager", "uploadFile: 拉取配置结果 " + success);
                    if (success) {
                        if (mWriteOssConfig == null) {
                            if (callBack != null)
                                callBack.onFail(mOssConfigs.size() > 0 ? "当前只有读取配置，未获取到写入配置" : "获取配置失败");
                            return;
                        }
                        LogUtils.showLogE("FileManager", "开始上传");
                        mOssUploadUtil.initOssInfo(context, mWriteOssConfig.getEndpoint(), mWriteOssConfig.getAccessKeyId(),
                                mWriteOssConfig.getAccessKeySecret(), mWriteOssConfig.getSecurityToken());
                        // Cleared because the helper now holds write credentials, so the next
                        // getFileUrl re-initialises it for its bucket.
                        oldBucketName = "";
                        mOssUploadUtil.upLoadFile(mWriteOssConfig, filePath, objAcl, callBack);
                    } else {
                        if (callBack != null) {
                            callBack.onFail("获取配置失败");
                        }
                    }
                }
            });
        } else {
            LogUtils.showLogE("FileManager", "开始上传");
            mOssUploadUtil.initOssInfo(context, mWriteOssConfig.getEndpoint(), mWriteOssConfig.getAccessKeyId(),
                    mWriteOssConfig.getAccessKeySecret(), mWriteOssConfig.getSecurityToken());
            oldBucketName = "";
            mOssUploadUtil.upLoadFile(mWriteOssConfig, filePath, objAcl, callBack);
        }
    }

    public void uploadMultiFile(Context context, List<String> filePaths, int objAcl,
                                final MultiUploadCallBack callBack) {
        // Empty or null input reports failure at once and clears the busy flag.
        if (filePaths == null || filePaths.size() == 0) {
            isMultiUploading = false;
            if (callBack != null) {
                callBack.onFail("上传资源路径不能为空");
            }
            return;
        }
        // A call made while a batch is running returns without calling its callback.
        if (isMultiUploading) {
            return;
        }

        isMultiUploading = true;

        // Works on a copy because the recursion removes entries; the caller's list is left
        // unchanged.
        List<String> cloneFileUrls = new ArrayList<>();
        cloneFileUrls.addAll(filePaths);
        ArrayList<Integer> failData = new ArrayList<>();
        ArrayList<UploadData> successData = new ArrayList<>();
        // allSize is fixed here so that indexes stay correct as the copy shrinks.
        recursionUpload(context, cloneFileUrls, objAcl, cloneFileUrls.size(), successData, failData, callBack);
    }

    /**
     * Removes the head path and uploads it; its callback, success or failure, starts the next
     * upload, so files go strictly in order and one failure does not stop the batch.
     */
    private void recursionUpload(Context context, List<String> filePaths, int objAcl, int allSize,
                                 List<UploadData> successData, List<Integer> failData,
                                 MultiUploadCallBack callBack) {
        // The final result is delivered on a new background thread rather than the main thread,
        // with successes and failed indexes both kept in input order.
        if (filePaths.size() == 0) {
            isMultiUploading = false;
            if (callBack != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResult(successData, failData);
                    }
                }).start();
            }
            return;
        }

        uploadFile(context, filePaths.remove(0), objAcl, new UploadCallBack() {
            @Override
            public void onSuccess(String fileKey, String url, long time, long size) {
                // Entries left after removal give the position: with 3 files, after the first
                // upload 2 remain, so nowIndex is 1, the stored index is 0 and progress reads 1/3.
                int nowIndex = allSize - filePaths.size();
                successData.add(new UploadData(nowIndex - 1, fileKey, url, time, size));
                if (callBack != null) {
                    callBack.uploadProgress(nowIndex, allSize);
                }
                recursionUpload(context, filePaths, objAcl, allSize, successData, failData, callBack);
            }

            @Override
            public void onFail(String errorMsg) {
                int nowIndex = allSize - filePaths.size();
                failData.add(nowIndex - 1);
                if (callBack != null) {
                    callBack.uploadProgress(nowIndex, allSize);
                }
                recursionUpload(context, filePaths, objAcl, allSize, successData, failData, callBack);
            }

            @Override
            public void uploadProgress(long currentSize, long totalSize) {
            }
        });
    }


    /**
     * Keys without the marker segment count as private (1); otherwise the segment at split index 7
     * is the ACL, so "a/b/c/d/e/f/r_202202/0/x.jpg" gives 0.
     */
    public static int parseAcl(String objectKey) {
        if (!objectKey.contains("/" + VERSION_FLAG + "/")) return 1;
        String[] split = objectKey.split("/");
        String acl = split[7];
        return Integer.parseInt(acl);
    }


    /**
     * style holds '/'-separated operations whose name is the text before the first ','; only
     * operations the config's functions allow are kept, and the kept ones are joined under an
     * "image/" prefix. "resize,w_100/rotate,90" with only resize allowed gives
     * "image/resize,w_100"; null functions give "".
     */
    private String switchStyle(OssConfig config, String style, boolean hasWater) {
        String result = "";
        if (config != null) {
            List<Integer> functions = config.getFunctions();
            if (functions == null) return "";
            if (!TextUtils.isEmpty(style)) {
                String[] split = style.split("/");
                StringBuffer stringBuffer = new StringBuffer();
                for (String oneStyle : split) {
                    String[] functionStyle = oneStyle.split(",");
                    String which = functionStyle[0];
                    if (!TextUtils.isEmpty(which)) {
                        OssTypeEnum ossType = OssTypeEnum.getOssType(which);
                        if (ossType != null && functions.contains(ossType.getValue())) {
                            // A watermark operation has its image parameter replaced by the
                            // config's watermark.
                            if (ossType == OssTypeEnum.WATERMARK && !TextUtils.isEmpty(config.getWatermark())) {
                                oneStyle = changeWaterImage(functionStyle, config.getWatermark());
                            }
                            stringBuffer.append(oneStyle);
                            stringBuffer.append("/");
                        }
                    }
                }
                if (stringBuffer.length() > 0) {
                    result = stringBuffer.substring(0, stringBuffer.length() - 1);
                    result = "image/" + result;
                }
            }

            // For watermark URLs, a south-east watermark with offsets of 10 is added when the
            // config allows watermarks, has one set, and the style lacks one.
            if (hasWater && !TextUtils.isEmpty(config.getWatermark()) && functions.contains(OssTypeEnum.WATERMARK.getValue()) && !result.contains("watermark")) {
                if (result.length() > 0) {
                    result = result + "/watermark,image_" + config.getWatermark() + ",g_se,x_10,y_10";
                } else {
                    result = "image/watermark,image_" + config.getWatermark() + ",g_se,x_10,y_10";
                }
            }

        }
        return result;
    }

    /**
     * Rebuilds one comma-joined operation, swapping the value of any "image_" parameter for the
     * given watermark: ["watermark","image_abc","g_nw"] with W gives "watermark,image_W,g_nw".
     */
    private String changeWaterImage(String[] oneStyle, String watermark) {
        StringBuffer styleBuffer = new StringBuffer();
        for (String watermarkStyle : oneStyle) {
            if (watermarkStyle.startsWith("image_")) {
                styleBuffer.append("image_");
                styleBuffer.append(watermark);
            } else {
                styleBuffer.append(watermarkStyle);
            }
            styleBuffer.append(",");
        }
        return styleBuffer.substring(0, styleBuffer.length() - 1);
    }

    private String getBucketNameWithObjkey(String objKey) {
        // A null or empty key yields the empty bucket name, which matches no config.
        if (TextUtils.isEmpty(objKey)) {
            return "";
        }
        return objKey.substring(0, objKey.indexOf("/"));
    }

    /**
     * isUploading 为 true 时跳过，否则向数据库插入一条记录后判断是否需要上报
     * 1、查询待上报的记录列表
     * 2、当 count >= 20 条 执行一次 发请求 删数据库
     * 3、当 count < 2 跳过
     * 4、否则取第二条记录的创建时间与当前时间比较得出间隔T，T > 10秒 执行一次 发请求 删数据库，否则跳过
     */
    public void statAction(Context context, String objKey) {
        // While a report is in flight, accesses are not recorded at all.
        if (isUploading) {
            return;
        }
        //向数据库插入一条记录
        DBOperate.get(context).insertLog(objKey);
        //查询待上报的记录
        List<TableActionLog> list = DBOperate.get(context).queryBatchLogList();
        // The pending list includes the record just inserted.
        LogUtils.showLogE("FileManager", "文件上传列表: " + list.toString());
        if (list.size() > 0) {
            LogUtils.showLogE("FileManager", "文件上传埋点条数-------> size: " + list.size());
            // 当 count >= 20 条 执行一次 发请求 删数据库
            if (list.size() >= MAX_SIZE) {
                // Twenty or more pending records are reported at once.
                LogUtils.showLogE("FileManager", "文件上传超过条数埋点");
            } else if (list.size() > 1) {
                // With 2 to 19 records, the age of the second returned record decides: older than
                // 10000 ms is reported, otherwise the method waits for more accesses.
                long createTime = list.get(1).getCreateTime();
                long step = System.currentTimeMillis() - createTime;
                LogUtils.showLogE("FileManager", "文件上传间隔"+step+"毫秒埋点");
                if (step > MAX_INTERVAL) {
                    //超过间隔，执行上报

                } else {
                    //未超过间隔，跳过
                    return;
                }
            } else {
                // 当 count < 2 跳过
                return;
            }

            //去执行上报逻辑
            uploadActions(context, list);
        }
    }

    /**
     * 上报埋点记录
     */
    public void uploadActions(Context context, final List<TableActionLog> logList) {
        // Ensures only one report request runs at a time.
        if (isUploading) {
            return;
        }
        isUploading = true;
        // Joins the object keys with commas: ["a/x","b/y"] gives "a/x,b/y".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < logList.size(); i++) {
            TableActionLog tableActionLog = logList.get(i);
            builder.append(tableActionLog.getObjKey());
            if (i != logList.size() - 1) {
                builder.append(",");
            }
        }

        //以逗号分隔
        String objKeys = builder.toString();
        LogUtils.showLogE("FileManager", "objKeys：" + objKeys);

        ApiRetrofit.getInstance().stat(objKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean objectResultBean) {
                        LogUtils.showLogE("FileManager", "文件上传埋点成功");
                        //请求成功后删除数据库记录
                        if (objectResultBean.getCode() == 0) {
                            // Rows are deleted only on code 0; other codes keep them for the next
                            // report, and the flag clears either way.
                            if (context != null) DBOperate.get(context).deleteActionLog(logList);
                        }
                        isUploading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.showLogE("FileManager", "文件上传埋点失败");
                        // On a request error the rows stay in the database and go out with a later
                        // report.
                        isUploading = false;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
