/*
 * Shows a web page whose URL and header title come from the launching Intent, with a back arrow
 * that closes the screen. The page loads in a WebView with JavaScript on, no cache and
 * mixed-content compatibility. Links with http or https schemes stay inside the WebView, and any
 * other scheme is passed to the system as a view Intent. A Referer header seen on an outgoing
 * request is remembered and reattached when a later http(s) link is followed.
 */
package com.login.module.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.login.module.R;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    private WebView webView;

    //URL
    private String url;
    //标题
    private String title;
    private TextView tv_head_title;

    private ImageView iv_head_back;
    /**
     * Written in shouldInterceptRequest, which WebView calls off the UI thread, and read in
     * shouldOverrideUrlLoading, so volatile makes the latest value visible across both threads.
     */
    private volatile String mReferer;

    /**
     * The extra keys "url" and "title" must stay identical to the ones initView reads back, or the
     * screen opens with null values.
     */
    public static void toWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_web_view;
    }

    @Override
    protected void initView() {
        // Both extras are read before anything is loaded; a missing url extra gives null here.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        webView = findViewById(R.id.webView);
        tv_head_title = findViewById(R.id.tv_head_title);
        // Concatenating with "" always yields a String, so a missing title extra shows the literal
        // text null instead of failing.
        tv_head_title.setText("" + title);
        // Settings and the custom client must be installed before loadUrl, so the first page load
        // already uses them.
        onSettingWebView(webView);
        webView.loadUrl(url);
        iv_head_back = findViewById(R.id.iv_head_back);
        iv_head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void onSettingWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        webView.setWebViewClient(new WebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);//支持运行js
        settings.setPluginState(WebSettings.PluginState.ON);//支持插件
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setUseWideViewPort(false);//设置网页宽度自适应屏幕
        settings.setLoadWithOverviewMode(true);//设置网页宽度自适应屏幕

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                // The startsWith checks include the colon, so "http:" and "https:" both match
                // while a scheme such as "httpx:" does not; null falls through to the Intent
                // branch.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:"))) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    // The header is added only once a Referer has been captured; before that, the
                    // plain loadUrl is used.
                    if (!TextUtils.isEmpty(mReferer)) {
                        extraHeaders.put("referer", mReferer);
                        view.loadUrl(url, extraHeaders);
                    } else
                        view.loadUrl(url);

                    // Returning true tells WebView the navigation was handled here, since loadUrl
                    // was already called manually.
                    return true;
                }
                // 非 http(s) 链接交给系统处理
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves only the action, category and URI
                    // to resolve the target, so the Intent goes to whatever browsable activity
                    // matches the scheme.
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.d(TAG, "shouldOverrideUrlLoading: " + e.getMessage());
                }
                // True is returned even after a failure, so WebView never tries to render the
                // non-http link itself.
                return true;

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Map<String, String> requestHeaders = request.getRequestHeaders();

                for (Map.Entry<String, String> stringStringEntry : requestHeaders.entrySet()) {
                    Log.d("header", stringStringEntry.getKey() + "  " + stringStringEntry.getValue());
                }
                // The lookup is case-sensitive, so only a header key spelled exactly "Referer"
                // updates the stored value.
                if (requestHeaders.containsKey("Referer"))
                    mReferer = requestHeaders.get("Referer");
                // The request is never replaced; the super call lets WebView load the resource
                // normally after the headers are inspected.
                return super.shouldInterceptRequest(view, request);
            }

        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
