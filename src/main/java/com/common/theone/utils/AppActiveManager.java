/*
 * Counts started activities across the app and sends an active report each time the count rises
 * from zero, which is when the app comes to the foreground. registerActivityLifecycleCallbacks
 * must be called with the Application; later calls and a null application are ignored. Only the
 * start and stop callbacks do anything, and the report's result is discarded.
 */
package com.common.theone.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;

import rx.schedulers.Schedulers;

/**
 * 应用活跃上报：每次应用回到前台（第一个 Activity 可见）时上报一次 active.do
 */
public class AppActiveManager implements Application.ActivityLifecycleCallbacks {
    private static final AppActiveManager instance = new AppActiveManager();
    /**
     * Set under the method's lock so concurrent calls cannot register the callbacks twice.
     */
    private boolean registered;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; only lifecycle
     * callbacks, which run on the main thread, change it.
     */
    private int startedCount;

    public static AppActiveManager get() {
        return instance;
    }

    public synchronized void registerActivityLifecycleCallbacks(Application application) {
        if (registered || application == null) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(this);
    }

    private void reportActive() {
        // Sent with the stored user token, which may be empty. Without observeOn, the empty
        // subscriber runs on the io thread.
        BaseFactory.getInstance().getServerAPI().doActive(ConfigUtils.getUserToken())
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the step from 0 to 1 reports. For
        // example: A starts (0 to 1, report), B starts (1 to 2), A stops (2 to 1), B stops (1 to
        // 0), and A starts again (0 to 1, report).
        if (startedCount++ == 0) {
            reportActive();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Guarded so that a stop without a counted start, such as for an activity started before
        // registration, cannot drive the count below zero.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
