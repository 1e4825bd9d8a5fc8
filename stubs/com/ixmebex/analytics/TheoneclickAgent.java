// Stand-in for the maker's analytics SDK (com.ixmebex.analytics): events are written to the log, not uploaded.
package com.ixmebex.analytics;

import android.content.Context;
import android.util.Log;

import com.ixmebex.analytics.event.TheoneEvent;

public class TheoneclickAgent {
    private static final String TAG = "TheoneclickAgent";

    public static void onEvent(Context context, String eventName) {
        onEvent(context, eventName, null);
    }

    public static void onEvent(Context context, String eventName, TheoneEvent event) {
        Log.i(TAG, "event " + eventName + (event == null ? "" : " " + event));
    }
}
