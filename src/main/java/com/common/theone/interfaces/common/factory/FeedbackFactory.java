/*
 * Fetches the list of feedback types and submits one feedback entry with optional image
 * attachments. requestFeedbackList stores the server's type list in a field that getFeedbackList
 * returns, so that list stays empty until a fetch succeeds. requestData turns the given files into
 * multipart parts and sends them with device and app identifiers. It shows a toast for each
 * outcome before calling the callback. Both requests run on the io scheduler and deliver results
 * on the main thread.
 */
package com.common.theone.interfaces.common.factory;

import android.os.Build;
import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.model.FeedBackModel;
import com.common.theone.interfaces.common.model.FeedbackList;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.view.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 问题反馈：获取反馈类型、提交反馈内容与图片
 */
public class FeedbackFactory {
    private static final FeedbackFactory instance = new FeedbackFactory();
    /**
     * Starts as an empty list, and is only replaced by a non-null list, so getFeedbackList never
     * returns null. Each successful fetch replaces the list instead of merging into it.
     */
    private List<FeedBackModel> feedbackList = new ArrayList<>();

    public static FeedbackFactory getInstance() {
        return instance;
    }

    public List<FeedBackModel> getFeedbackList() {
        // Returns the stored list itself, not a copy.
        return feedbackList;
    }

    public void requestFeedbackList(final FactoryCallBack callBack) {
        BaseFactory.getInstance().getServerAPI().feedbackTypes("1", "", "android", Build.MANUFACTURER, Build.VERSION.RELEASE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<FeedbackList>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError();
                    }

                    @Override
                    public void onNext(ResultBean<FeedbackList> resultBean) {
                        // Requires code 0 and a non-null type list; otherwise the stored list
                        // keeps its old value and onError is called.
                        if (resultBean.getCode() == 0 && resultBean.getData() != null && resultBean.getData().getFeedbackTypes() != null) {
                            feedbackList = resultBean.getData().getFeedbackTypes();
                            if (callBack != null) callBack.onSuccess();
                        } else if (callBack != null) {
                            callBack.onError();
                        }
                    }
                });
    }

    /**
     * @param content 反馈内容
     * @param type    反馈类型
     * @param phone   联系方式
     * @param files   图片，以 attList 提交
     */
    public void requestData(String content, String type, String phone, List<File> files, final FactoryCallBack callBack) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                // Null or missing files are skipped silently, so a list holding only missing files
                // produces no attachments.
                if (file != null && file.exists()) {
                    parts.add(MultipartBody.Part.createFormData("attList", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file)));
                }
            }
        }
        // For example, null files or only missing files give a single content form part, while two
        // existing images give two attList parts and no content part. In the first case the
        // content travels both as the call argument and as this part.
        if (parts.isEmpty()) {
            // multipart 请求至少需要一个 part
            parts.add(MultipartBody.Part.createFormData("content", content));
        }
        // Each submission carries the device model, maker and OS release, the app version and the
        // hashed device id. getMd5Udid may create and save a device id on first use.
        BaseFactory.getInstance().getServerAPI().suggestion(content, Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE,
                        ConfigUtils.getVersionName(), ConfigUtils.getMd5Udid(), type, phone, parts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport failure shows a fixed network message, while a server
                        // rejection shows the server's own message below.
                        ToastUtil.showToast(TheoneSDKApplication.getContext(), "提交失败，请检查网络");
                        if (callBack != null) callBack.onError();
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        if (resultBean.getCode() == 0) {
                            ToastUtil.showToast(TheoneSDKApplication.getContext(), "提交成功，感谢您的反馈");
                            if (callBack != null) callBack.onSuccess();
                        } else {
                            ToastUtil.showToast(TheoneSDKApplication.getContext(),
                                    TextUtils.isEmpty(resultBean.getMsg()) ? "提交失败" : resultBean.getMsg());
                            if (callBack != null) callBack.onError();
                        }
                    }
                });
    }
}
