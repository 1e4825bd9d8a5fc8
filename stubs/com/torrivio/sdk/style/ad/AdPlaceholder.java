// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): the placeholder every ad shows, a coloured block with the word 广告,
// and the landing page a click on it opens.
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;

import com.torrivio.sdk.TorriVioSDK;

class AdPlaceholder {
    static TextView create(Context context, String color) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(40);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor(color));
        return view;
    }

    static void openLanding(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TorriVioSDK.landingUrl())));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
