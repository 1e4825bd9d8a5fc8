/*
 * Shows a full-screen web page whose address comes from the recommend model entry "dmTuiKuanUrl"
 * in AdConfigRecommends, and connects that page to the device. When the page asks for a file, the
 * chrome client stores the page's callback and opens an image picker. onActivityResult then hands
 * the picked Uri, or null, back to that callback and clears it, so each picker round answers one
 * callback. The page's permission requests are granted only when their origin matches the loaded
 * URL, and the page's back action closes the activity.
 */
package com.ixmebex.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.pay.R;
import com.common.theone.webview.ComWebview;
import com.common.theone.webview.OnUserWebviewListener;

public class DrawbackActivity extends Activity {

    private ComWebview mComAdWebview;

    /**
     * Clears the translucent flag first because it would otherwise override the transparent status
     * bar color set below; content is laid out to draw beneath the bar.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色为透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Holds the page's pending file-chooser callback, set in onShowFileChooser and set back to
     * null once it has been answered.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private final int REQUEST_CODE_IMG = 10011;
    private final int REQUEST_CODE_VIDEO = 10022;

    /**
     * Passes a one-element array when the result is OK and carries a Uri; otherwise it passes
     * null, which WebView reads as a cancelled choice.
     */
    private void chooseAbove(int resultCode, Intent intent) {
        if (RESULT_OK == resultCode && null != intent) {
            Uri result = intent.getData();
            if (result != null) {
                Uri[] results = new Uri[]{result};
                mUploadCallbackAboveL.onReceiveValue(results);
            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }

        mUploadCallbackAboveL = null;
    }

    /**
     * Compares scheme and host case-insensitively and port exactly, so an origin with an explicit
     * port 443 does not match a page URL without a port, whose getPort() is -1.
     */
    private static boolean isPageOrigin(Uri origin, String pageUrl) {
        if (origin == null || pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(page.getHost())
                && origin.getPort() == page.getPort();
    }

    /**
     * Opens a system chooser over images in external media storage; the result returns to
     * onActivityResult with REQUEST_CODE_IMG.
     */
    private void openCamera() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Answers the callback inline with the same rules as chooseAbove.
        if (requestCode == REQUEST_CODE_VIDEO) {
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            if (result != null) {
                Uri[] results = new Uri[]{result};
                mUploadCallbackAboveL.onReceiveValue(results);
            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            mUploadCallbackAboveL = null;
        } else if (requestCode == REQUEST_CODE_IMG) {
            chooseAbove(resultCode, intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dm_tui_kuan);
        initStatusBar();

        mComAdWebview = findViewById(R.id.webview);
        // Stored as final so the permission check below compares against the same URL that was
        // loaded.
        final String url = AdConfigRecommends.getInstance().getRecommendModel("dmTuiKuanUrl").getNameCn();

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true takes ownership of the callback, which must then get exactly one
                // onReceiveValue call from the picker result.
                mUploadCallbackAboveL = filePathCallback;
                openCamera();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Permission requests arrive only on API 21 and later.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (isPageOrigin(request.getOrigin(), url)) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        };
        mComAdWebview.setWebChromeClient(wvcc);
        mComAdWebview.setOnUserWebviewListener(new OnUserWebviewListener() {

            @Override
            public void dialog(String url) {

            }

            @Override
            public void appBackPage(String more) {
                // Closes the activity when the page calls its back action.
                finish();
            }

            @Override
            public void androidComponentShow(String more) {

            }

            @Override
            public void androidComponentHide(String more) {

            }

            @Override
            public void jumpWebView(String url, String images, int type) {

            }
        });

        // Loads the page only after both clients are attached, so the first page's requests reach
        // them.
        mComAdWebview.loadUrl(url);
    }
}
