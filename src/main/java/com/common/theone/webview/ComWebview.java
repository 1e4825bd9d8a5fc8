/*
 * Sets up a WebView with JavaScript, DOM storage and wide-viewport layout, keeps link navigation
 * inside the view, and exposes a JsBridge object to page script under JS_NAME. Each bridge call is
 * re-posted to the main thread and forwarded to the registered OnUserWebviewListener.
 * loadJSFunction sends script the other way, also through the main-thread handler.
 */
package com.common.theone.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * SDK 通用 WebView：开启 JS 与 DOM 存储，页面内跳转留在本 WebView，
 * 并注入 JS 对象 "ComWebview"，把网页的调用转给 OnUserWebviewListener（主线程）
 */
public class ComWebview extends WebView {
    public static final String JS_NAME = "ComWebview";
    /**
     * Bridge methods run on a WebView background thread, so calls in both directions hop through
     * this main-looper handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnUserWebviewListener onUserWebviewListener;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public ComWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient makes the view load clicked links itself instead of handing them
        // to another app.
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new JsBridge(), JS_NAME);
    }

    public void setOnUserWebviewListener(OnUserWebviewListener listener) {
        this.onUserWebviewListener = listener;
    }

    /**
     * 调用网页中的 JS 函数；只给函数名时以无参形式调用
     */
    public void loadJSFunction(String function) {
        // Example: init becomes init(), while show('a') is left unchanged.
        final String js = function.contains("(") ? function : function + "()";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, null);
            }
        });
    }

    private void postToListener(Runnable runnable) {
        // Calls that arrive before a listener is set are dropped, not queued.
        if (onUserWebviewListener != null) {
            mainHandler.post(runnable);
        }
    }

    private class JsBridge {
        /**
         * Each annotated method can be called from page script as ComWebview.name(...) with the
         * same arguments.
         */
        @JavascriptInterface
        public void dialog(final String url) {
            postToListener(() -> onUserWebviewListener.dialog(url));
        }

        @JavascriptInterface
        public void appBackPage(final String more) {
            postToListener(() -> onUserWebviewListener.appBackPage(more));
        }

        @JavascriptInterface
        public void androidComponentShow(final String more) {
            postToListener(() -> onUserWebviewListener.androidComponentShow(more));
        }

        @JavascriptInterface
        public void androidComponentHide(final String more) {
            postToListener(() -> onUserWebviewListener.androidComponentHide(more));
        }

        @JavascriptInterface
        public void jumpWebView(final String url, final String images, final int type) {
            postToListener(() -> onUserWebviewListener.jumpWebView(url, images, type));
        }
    }
}
