/*
 * Starts the H5 payment screen and relays its result to a listener. startPay stores the listener
 * and payment source on the singleton, where getters expose them, then re-registers an observer on
 * "payStatus" and launches H5PayActivity. The observer unregisters itself on the first status it
 * receives, and it only acts on status 1, which means success. Each payment therefore needs its
 * own startPay call before another status is handled.
 */
package com.cyrarix.mandarin.paymodule;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.cyrarix.mandarin.paymodule.h5.H5PayActivity;
import com.cyrarix.mandarin.paymodule.listener.OnPayResultListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class PayModule {
    private final static String TAG = "PayModule";
    private static PayModule mInstance;

    public PayFromEnum getPayFromEnum() {
        return mPayFromEnum;
    }

    private PayFromEnum mPayFromEnum;

    public static PayModule getInstance() {
        if (mInstance == null) {
            mInstance = new PayModule();
        }
        return mInstance;
    }

    public OnPayResultListener getOnPayResultListener() {
        return mOnPayResultListener;
    }

    private OnPayResultListener mOnPayResultListener;

    /**
     * Each call replaces the stored listener and source, so a status delivered later goes to the
     * most recent listener.
     */
    public void startPay(Activity activity,
                         boolean isSimplePay,
                         PayFromEnum payFromEnum,
                         OnPayResultListener onPayResultListener) {
        mOnPayResultListener = onPayResultListener;
        mPayFromEnum = payFromEnum;
        initEvent();
        // isSupportPhone is always false on this path.
        openH5Pay(activity, isSimplePay, false);

    }

    private void initEvent() {
        // Removing before adding keeps a single registration even if startPay is called several
        // times in a row.
        LiveEventBus.get("payStatus", Integer.class).removeObserver(mPayObserver);
        // observeForever is not tied to any lifecycle owner, which is why the observer removes
        // itself explicitly.
        LiveEventBus.get("payStatus", Integer.class).observeForever(mPayObserver);
    }


    Observer mPayObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer status) {
            Log.e("tag", "mPayObserver========> status: " + status);
            // One-shot: once a status arrives, later "payStatus" posts are ignored until startPay
            // registers the observer again.
            LiveEventBus.get("payStatus", Integer.class).removeObserver(this);
            // Only status 1 is handled. Any other value, for example 0 or 2, just unregisters the
            // observer and reports nothing.
            switch (status) {
                case 1:
                    if (mOnPayResultListener != null) {
                        mOnPayResultListener.onPaySuccess();
                    }
                    break;
            }
        }
    };

    private void openH5Pay(Activity activity, boolean isSimplePay, boolean isSupportPhone) {
        Intent h5PayActivity = new Intent(activity, H5PayActivity.class);
        // With FLAG_ACTIVITY_SINGLE_TOP, an H5PayActivity already on top is reused instead of a
        // second copy being stacked.
        h5PayActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        h5PayActivity.putExtra("isSimplePay", isSimplePay);
        h5PayActivity.putExtra("isSupportPhone", isSupportPhone);
        activity.startActivity(h5PayActivity);
    }


}
