// Stand-in for the maker's analytics SDK logger (com.ixmebex.analytics.h.b): a for info, b for errors.
package com.ixmebex.analytics.h;

import android.util.Log;

public class b {
    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
