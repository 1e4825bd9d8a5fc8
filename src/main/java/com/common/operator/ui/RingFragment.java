/*
 * Shows a web page in a WebView and connects it to native ring-tone downloads. initUI loads the
 * URL from the fragment arguments; when none was given, onResume picks a per-operator URL from
 * SpUtils. Link clicks that leave the base host, tel: links and URLs containing "mgmusic" are
 * handed to other apps. The page calls into JSInterface, whose download requests are posted to the
 * main thread, checked for storage permission in requestPermission and run by download. download
 * saves the file to MediaStore and reports the Uri or an error code to the RingCallBack set by the
 * host, while downloadUrl and isSetRing carry the pending request across the permission dialog.
 */
package com.common.operator.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.common.operator.R;
import com.common.operator.entity.OperatorRingInfo;
import com.common.operator.listeners.RingCallBack;
import com.common.operator.net.DownloadRetrofit;
import com.common.operator.utils.FileUtils;
import com.common.operator.utils.LogUtils;
import com.common.operator.utils.MediaStoreUtils;
import com.common.operator.utils.SpUtils;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.webview.ComWebview;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

/**
 * @description 铃声网页页面
 */
public class RingFragment extends Fragment {

    /**
     * Bundle key for the page URL; RingSetActivity uses the same string as its Intent extra key.
     */
    private static final String WEB_VIEW_URL = "url";

    /**
     * Assigned in initUI, so it is null until onCreateView runs; onHiddenChanged and onPause check
     * it before calling into the page.
     */
    private ComWebview mComAdWebview;

    /**
     * Page URL, and also the host reference that decides which links stay inside the WebView; when
     * empty, onResume fills it from getUrlRing.
     */
    private String baseUrl;

    /**
     * JavascriptInterface methods run on a WebView background thread, so download requests are
     * posted through this main-looper handler before touching the fragment.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Saved by requestPermission so onRequestPermissionsResult can start the same download once
     * the user answers the permission dialog.
     */
    private String downloadUrl;

    private boolean isSetRing;

    /**
     * Set in download and cleared in onNext or onError, so a request arriving while one is running
     * is dropped, not queued.
     */
    private boolean isDownloading = false;

    /**
     * Each use checks for null; with no callback set, results and errors are not reported
     * anywhere.
     */
    private RingCallBack ringCallBack;

    /**
     * Stores the URL in the arguments bundle, which the system keeps when it recreates the
     * fragment, unlike a constructor parameter.
     */
    public static RingFragment newInstance(String url) {
        RingFragment fragment = new RingFragment();
        Bundle arguments = new Bundle();
        arguments.putString(WEB_VIEW_URL, url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setRingCallBack(RingCallBack ringCallBack){
        this.ringCallBack = ringCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ring_sdk, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        // SpUtils has to be initialised before getUrlRing, requestPermission and the JS bridge
        // read from it.
        SpUtils.init(getContext());

        mComAdWebview = view.findViewById(R.id.webView);
        if (getArguments() != null) {
            baseUrl = getArguments().getString(WEB_VIEW_URL);
        }
        // Page scripts must call the bridge under the name "MobileMigu".
        mComAdWebview.addJavascriptInterface(new JSInterface(), "MobileMigu");
        mComAdWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        if (url.startsWith(WebView.SCHEME_MAILTO)) {

                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                            // If no app handles the intent the link is still consumed, so nothing
                            // happens instead of the WebView loading it.
                            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                startActivity(intent);
                            }
                            return true;
                        } else if (url.startsWith("tel:") || url.contains("mgmusic")
                                || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(baseUrl).getHost())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                startActivity(intent);
                            }
                            return true;
                        }
                    }
                } catch (Exception e) {

                }
                // Any exception while classifying or launching the URL ends up here, leaving the
                // URL to the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mComAdWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "手机内没有安装浏览器", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page audio start without a tap; the setter exists from API 17, hence the
            // version check.
            mComAdWebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // If baseUrl is empty here, onResume later replaces it with the operator-matched URL.
        mComAdWebview.loadUrl(baseUrl);
    }

    /**
     * Fetches url on an IO thread through DownloadRetrofit, writes the body to MediaStore under a
     * random UUID name plus the URL's extension, and delivers the Uri on the main thread. isSet is
     * passed through to the callback so the host can tell a plain download from a set-as-ring
     * request; it also picks the error code, 1004 for set and 1005 for download.
     */
    private void download(String url, boolean isSet) {
        if (isDownloading) {
            return;
        }
        isDownloading = true;

        DownloadRetrofit.getInstance().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, Uri>() {
                    @Override
                    public Uri apply(@NonNull ResponseBody responseBody) throws Exception {
                        Uri uri = null;
                        try {
                            String extension = FileUtils.getFileExtension(url);
                            uri = MediaStoreUtils.saveVideoToMediaStore(getContext(), responseBody.byteStream(), UUID.randomUUID() + extension);
                        } catch (Exception e) {
                            // reported once, on the main thread, by onError below
                            throw e;
                        }
                        return uri;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Uri>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Uri uri) {
                        // Cleared first, so the guard is released before the result is handed on.
                        isDownloading = false;
                        if (uri == null) {
                            return;
                        }
                        if (ringCallBack != null) {
                            ringCallBack.onFinishDownload(uri, isSet);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Releases the guard on failure too, otherwise every later download would
                        // be ignored.
                        isDownloading = false;
                        if (ringCallBack != null) {
                            if (isSet) {
                                ringCallBack.onError(getActivity(), "1004", "设置异常");
                            } else {
                                ringCallBack.onError(getActivity(), "1005", "下载异常");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Records the request, then downloads at once if WRITE_EXTERNAL_STORAGE is granted. Otherwise
     * the system dialog is shown only the first time, tracked by the "requestPermission" flag in
     * SpUtils. Later attempts only show a toast asking for storage permission, and no download
     * starts.
     */
    private void requestPermission(String downloadUrl, boolean isSetRing) {
        this.downloadUrl = downloadUrl;
        this.isSetRing = isSetRing;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (SpUtils.getBoolean("requestPermission")) {
                Toast.makeText(getContext(), "当前操作需求开启存储权限", Toast.LENGTH_SHORT).show();
            } else {
                //请求权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                // Set as soon as the dialog is requested, whatever the user answers, so this path
                // never asks again.
                SpUtils.putBoolean("requestPermission", true);
            }

        } else {
            download(downloadUrl, isSetRing);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && mComAdWebview != null) {
            // Calls the page's pausedAudio function so a preview stops playing while the fragment
            // is hidden; onPause does the same when leaving the screen.
            mComAdWebview.loadJSFunction("pausedAudio");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mComAdWebview != null) {
            mComAdWebview.loadJSFunction("pausedAudio");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when no URL came in the arguments; once set, later resumes do not reload the
        // page.
        if (TextUtils.isEmpty(baseUrl)) {
            // 根据运营商匹配获取 url
            baseUrl = getUrlRing();
            mComAdWebview.loadUrl(baseUrl);
        }
    }

    /**
     * Returns the online URL of the entry whose operator type equals the stored phone operator,
     * falling back to the first entry, or "" when the list is null or empty. For entries [A, B]
     * where the phone operator matches B's type, B's URL is returned; with no match, A's URL is
     * returned.
     */
    private String getUrlRing() {
        String onlineUrl = "";
        List<OperatorRingInfo> ringInfo = SpUtils.getRingInfo();
        if (ringInfo != null && ringInfo.size() > 0) {
            String phoneOperator = SpUtils.getPhoneOperator();
            onlineUrl = ringInfo.get(0).getOnlineUrl();
            for (OperatorRingInfo ringInfoData : ringInfo) {
                if (TextUtils.equals(ringInfoData.getOperatorType(), phoneOperator)) {
                    onlineUrl = ringInfoData.getOnlineUrl();
                    break;
                }
            }
        }
        return onlineUrl;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1001 is the request code passed to requestPermissions in requestPermission.
        switch (requestCode) {
            case 1001:
                //如果请求失败，返回的数组将为空。
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the URL and mode saved by requestPermission before the dialog opened.
                    download(downloadUrl, isSetRing);
                } else {
                    Toast.makeText(getContext(), "当前操作需求开启存储权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by RingSetActivity's DialogReceiver when its broadcast arrives.
     */
    public void showTipsDialog() {
        RingPromptDialog ringPromptDialog = RingPromptDialog.newInstance();
        ringPromptDialog.show(getChildFragmentManager(), "ringPromptDialog");
    }

    private final class JSInterface {

        @JavascriptInterface
        public void errorCallback(String errorType) {
            LogUtils.showLogE("OperatorSdk", "errorCallback  " + errorType);
            if (ringCallBack != null) {
                switch (errorType) {
                    case "vip":

                        ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
                            @Override
                            public void onSuccess() {
                                ringCallBack.onError(getActivity(), "1001", "当前号码不是vip");
                            }

                            @Override
                            public void onError() {
                                ringCallBack.onError(getActivity(), "1001", "当前号码不是vip");
                            }

                        });
                        break;
                    case "phone":
                        ringCallBack.onError(getActivity(), "1002", "号码异常");
                        break;
                    default:
                        break;
                }
            }
        }

        @JavascriptInterface
        public String getPhone() {
            LogUtils.showLogE("OperatorSdk", "getPhone: " + SpUtils.getPhone());
            return SpUtils.getPhone();
        }

        @JavascriptInterface
        public void downLoad(String url) {
            LogUtils.showLogE("OperatorSdk", "downLoad: " + url);
            mHandler.post(() -> requestPermission(url, false));
        }

        @JavascriptInterface
        public void downLoadSet(String url) {
            LogUtils.showLogE("OperatorSdk", "downLoadSet: " + url);
            mHandler.post(() -> requestPermission(url, true));
        }

        @JavascriptInterface
        public String phJson(String jsonContent) {
            LogUtils.showLogD("OperatorSdk", "phJson: " + jsonContent);
            // Rsa 加密
            return RsaEncryptUtils.rsaEncryptByPublicKey(jsonContent);
        }

        @JavascriptInterface
        public void jumpToDial(String phoneNum) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                startActivity(intent);
            } catch (Exception ignored) {

            }
        }

        @JavascriptInterface
        public void getAndroid(String phoneNum) {
        }

    }
}
