package com.torrivio.sdk.source.reward;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixmebex.analytics.event.TheoneEvent;
import com.torrivio.sdk.bean.AdSetting;
import com.torrivio.sdk.bean.SourceBean;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

/**
 * Base of an ad source adapter: the SDK sets the source, settings and listeners, the adapter requests and shows
 * the ad through its network and reports to them. T is the adapter itself, so the setters chain.
 */
public abstract class BaseAdAdapter<T extends BaseAdAdapter<T>> {

    public interface OnAdRequestListener {
        void onAdLoaded();

        void onAdLoadFail(int code, String message);
    }

    protected SourceBean mSourceBean;
    protected AdSetting mAdSetting;
    /** Shared by every event of this adapter: the position id, plus what the adapter adds. */
    protected TheoneEvent mBaseTheoneEvent = new TheoneEvent();
    protected OnAdRequestListener mBaseOnAdRequestListener;
    protected OnVideoAdListener mOnVideoAdListener;
    protected OnVideoAdListener mOnVideoAgainAdListener;
    protected String gmPlatform = "";
    protected String gmPosId = "";
    protected String gmPreEcpm = "";
    private boolean mRequested;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setSourceBean(SourceBean sourceBean) {
        mSourceBean = sourceBean;
        return self();
    }

    public T setAdSetting(AdSetting adSetting) {
        mAdSetting = adSetting;
        return self();
    }

    public T setOnAdRequestListener(OnAdRequestListener listener) {
        mBaseOnAdRequestListener = listener;
        return self();
    }

    public T setOnVideoAdListener(OnVideoAdListener listener) {
        mOnVideoAdListener = listener;
        return self();
    }

    protected void init(Activity activity) {
        if (mSourceBean != null) {
            mBaseTheoneEvent.putEnum("posId", mSourceBean.getPosId());
        }
    }

    /**
     * True the first time for a source with a position id, so an adapter requests once. A missing position id is
     * reported to the request listener as a load failure.
     */
    protected boolean isNeedRequestAd() {
        if (mSourceBean == null || TextUtils.isEmpty(mSourceBean.getPosId())) {
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(-1, "posId is empty");
            }
            return false;
        }
        if (mRequested) {
            return false;
        }
        mRequested = true;
        return true;
    }

    public void showAd(Activity activity, ViewGroup container) {
    }

    public abstract void requestAd(Activity activity);

    public abstract void destroy();
}
