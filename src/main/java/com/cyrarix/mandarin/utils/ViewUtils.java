/*
 * Converts between dp, sp and pixels using the display metrics of App.instance, so the application
 * must be set up first, and each result is rounded to an int.
 */
package com.cyrarix.mandarin.utils;

import com.cyrarix.mandarin.App;

public class ViewUtils {

    private static final String TAG = "ViewUtils";

    /**
     * dp到px转换
     */
    public static int dp2px(float value) {
        // The sign-aware 0.5 makes the int cast round negatives away from zero too. With density
        // 2.0, -1.3 dp gives -2.6 - 0.5 = -3.1, which casts to -3.
        return (int) (App.instance.getResources().getDisplayMetrics().density * value
                + (value >= 0 ? 1 : -1) * 0.5f); // 加0.5是为了四舍五入
    }

    /**
     * px到dp转换
     */
    public static int px2dp(int value) {
        return (int) (value / App.instance.getResources().getDisplayMetrics().density
                + (value >= 0 ? 1 : -1) * 0.5f); // 加0.5是为了四舍五入
    }

    /**
     * sp到px转换
     */
    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font-size setting, so sp results change with that
        // setting while dp results do not.
        final float fontScale = App.instance.getResources().getDisplayMetrics().scaledDensity;
        // Unlike dp2px, this adds 0.5 whatever the sign, so negative inputs round toward zero.
        // With scaledDensity 2.0, -1.3 sp gives -2.1, which casts to -2.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * px到sp转换
     */
    public static int px2sp(float pxValue) {
        final float fontScale = App.instance.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


    public static float getDensity() {
        return App.instance.getResources().getDisplayMetrics().density;
    }

}
