// Stand-in for the maker's analytics SDK (com.ixmebex.analytics): init and load are only logged.
package com.ixmebex.analytics;

import android.content.Context;
import android.util.Log;

public class TheoneConfigure {

    public static void innerInit(Context context, boolean autoPage, boolean openCrashLog) {
        Log.i("TheoneConfigure", "innerInit autoPage=" + autoPage + " crashLog=" + openCrashLog);
    }

    public static void load() {
        Log.i("TheoneConfigure", "load");
    }
}
