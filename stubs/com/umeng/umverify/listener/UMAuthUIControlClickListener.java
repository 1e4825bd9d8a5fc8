// Stand-in for the carrier one-click login SDK (com.umeng.umverify): clicks on the login page
// (700000 back, 700001 switch account, 700002 login button, 700003 checkbox, 700004 protocol) with JSON details.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
