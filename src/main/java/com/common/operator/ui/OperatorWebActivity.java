/*
 * Hosts a web page that runs an operator ordering flow and bridges it to the app. Subclasses
 * supply the URL, the order JSON and the phone number. The page reads the order JSON and phone
 * through the OperatorSdk JavaScript object and reports success, failure or close; each of these
 * hands one result to the overridable onOrder methods and finishes the activity. Through the
 * finished flag, only the first outcome is passed on, whether it comes from the page, the back key
 * or an empty URL.
 */
package com.common.operator.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.operator.OperatorManager;
import com.common.operator.R;
import com.common.operator.entity.OperatorMsg;
import com.common.operator.listeners.OperatorCallback;
import com.common.operator.utils.LogUtils;
import com.common.theone.webview.ComWebview;

/**
 * 运营商订购网页的公共部分：网页通过 window.OperatorSdk 取订单信息并回传订购结果，
 * 收到 closeOperator 的广播时关闭。结果只回传一次。
 */
public abstract class OperatorWebActivity extends AppCompatActivity {

    /**
     * Action of the broadcast that closes each registered instance; receiving it finishes the
     * activity without reporting any result.
     */
    static final String CLOSE_ACTION = "com.common.operator.ui.myReceiver.close";

    protected ComWebview webView;
    /**
     * Set by report on the first outcome; later outcomes are dropped.
     */
    private boolean finished;

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    static void start(Context context, Intent intent) {
        // A non-Activity context, such as the application context, needs FLAG_ACTIVITY_NEW_TASK,
        // or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 要加载的地址 */
    protected abstract String getUrl();

    /** 提供给网页的订单信息 JSON */
    protected abstract String getOrderJson();

    protected abstract String getPhone();

    /** 订购结果默认回传给 OperatorCallback */
    protected void onOrderSuccess() {
        OperatorCallback callback = OperatorManager.getInstance().getOperatorCallback();
        if (callback != null) callback.onSuccess(getPhone());
    }

    protected void onOrderFail(String code, String msg) {
        OperatorCallback callback = OperatorManager.getInstance().getOperatorCallback();
        // Sends PAY_FAIL's code whatever code the page gave. The page's message is kept unless it
        // is null, in which case PAY_FAIL's name is used.
        if (callback != null) callback.onFail(OperatorMsg.PAY_FAIL.code, msg == null ? OperatorMsg.PAY_FAIL.name : msg, getPhone());
    }

    protected void onOrderCancel() {
        OperatorCallback callback = OperatorManager.getInstance().getOperatorCallback();
        if (callback != null) callback.onFail(OperatorMsg.PAY_CANCEL.code, OperatorMsg.PAY_CANCEL.name, getPhone());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operator_web_sdk_activity);
        TextView tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> onBackPressed());
        // Android 13 added the export flag for receivers; RECEIVER_NOT_EXPORTED accepts the close
        // broadcast only from inside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeReceiver, new IntentFilter(CLOSE_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, new IntentFilter(CLOSE_ACTION));
        }
        webView = findViewById(R.id.webView);
        webView.addJavascriptInterface(new JSInterface(), "OperatorSdk");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles starting with "http" are skipped because WebView reports the URL as the
                // title when a page sets none, so the header keeps its previous text.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) tvTitle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links load inside the WebView. Any other scheme is handed to an external app
                // if one can handle it, and true is returned even when none can, so the WebView
                // never tries to load it itself.
                if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
                } catch (Exception ignored) {
                }
                return true;
            }
        });
        String url = getUrl();
        LogUtils.showLogD("OperatorSdk", getClass().getSimpleName() + " load " + url);
        // An empty URL reports a failure with code "-1" and closes at once, before anything loads.
        // The receiver registered above is still removed in onDestroy.
        if (TextUtils.isEmpty(url)) {
            report(() -> onOrderFail("-1", "订购地址为空"));
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The back key steps back through the page history first, and reports a cancel only when
        // there is nothing left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        report(this::onOrderCancel);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

    private void report(Runnable result) {
        if (!finished) {
            finished = true;
            result.run();
        }
    }

    private final class JSInterface {

        @JavascriptInterface
        public String getOrderInfo() {
            return getOrderJson();
        }

        @JavascriptInterface
        public String getPhone() {
            return OperatorWebActivity.this.getPhone();
        }

        @JavascriptInterface
        public void orderSuccess() {
            // Bridge methods are called on a WebView background thread, so reporting and finish
            // are moved to the main thread.
            runOnUiThread(() -> {
                report(OperatorWebActivity.this::onOrderSuccess);
                finish();
            });
        }

        @JavascriptInterface
        public void orderFail(String code, String msg) {
            runOnUiThread(() -> {
                report(() -> onOrderFail(code, msg));
                finish();
            });
        }

        @JavascriptInterface
        public void closePage() {
            runOnUiThread(() -> {
                report(OperatorWebActivity.this::onOrderCancel);
                finish();
            });
        }
    }
}
