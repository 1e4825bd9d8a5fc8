/*
 * Ring page callbacks: an error with an optional activity, and a finished download with its file
 * Uri and whether it was applied.
 */
package com.common.operator.listeners;

import android.app.Activity;
import android.net.Uri;

public interface RingCallBack {
    /**
     * @param activity 铃声页面所在的页面，页面外的错误时为 null
     */
    void onError(Activity activity, String code, String msg);

    void onFinishDownload(Uri uri, boolean isSet);
}
