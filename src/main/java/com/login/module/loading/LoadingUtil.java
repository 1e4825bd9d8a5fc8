/*
 * Builds the loading dialog's view in code (a rounded translucent panel holding a spinner and a
 * message) and keeps the one dialog it shows in mDialog. Both public methods repost themselves to
 * the main thread when called from another thread, so all dialog work happens there. showLoading
 * always dismisses the previous dialog first, so at most one loading dialog is open.
 */
package com.login.module.loading;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载中弹窗；新的 showLoading 会先关闭上一个。可在任意线程调用。
 */
public class LoadingUtil {
    private static LoadingUtil mInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Dialog mDialog;

    public static LoadingUtil get() {
        if (mInstance == null) {
            mInstance = new LoadingUtil();
        }
        return mInstance;
    }

    public void showLoading(Activity activity, String msg, boolean cancelable) {
        // Reposts the same call to the main thread, because dialogs may only be created and shown
        // there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(() -> showLoading(activity, msg, cancelable));
            return;
        }
        // Runs before the activity check, so a call with a finishing or null activity still hides
        // the current dialog.
        dismissLoading();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        // 20 dp converted to pixels: at density 3 this is 60 px.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha 0xCC, about 80 percent opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(activity));
        TextView textView = new TextView(activity);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // A cancelable dialog can be closed with the back key. mDialog still refers to it until
        // the next dismissLoading or showLoading, which then finds it not showing.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // Stored only after show returns, so if show throws, mDialog stays null.
        mDialog = dialog;
    }

    public void dismissLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(this::dismissLoading);
            return;
        }
        if (mDialog != null) {
            // dismiss can throw once the dialog's activity window is gone. The error is ignored,
            // and the reference is cleared regardless.
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            mDialog = null;
        }
    }
}
