// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): the placeholder every ad shows, a coloured block with the word 广告.
package com.torrivio.sdk.style.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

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
}
