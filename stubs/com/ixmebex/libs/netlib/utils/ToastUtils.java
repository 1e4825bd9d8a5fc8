// Stand-in for the maker's network library (com.ixmebex.libs.netlib): a short toast on the main thread.
package com.ixmebex.libs.netlib.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.common.theone.base.TheoneSDKApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(TheoneSDKApplication.getContext(), msg, Toast.LENGTH_SHORT).show());
    }
}
