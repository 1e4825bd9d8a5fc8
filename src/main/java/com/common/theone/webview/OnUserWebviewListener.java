/*
 * Callbacks that ComWebview delivers on the main thread when page script calls the method of the
 * same name on its injected object.
 */
package com.common.theone.webview;

/**
 * 网页通过 JS 对象 "ComWebview" 调用的原生能力
 */
public interface OnUserWebviewListener {
    void dialog(String url);

    void appBackPage(String more);

    void androidComponentShow(String more);

    void androidComponentHide(String more);

    void jumpWebView(String url, String images, int type);
}
