/*
 * Shows the privacy settings screen, a RecyclerView of switch items loaded through
 * PrivacySetFactory. Each toggle writes "true" or "false" to preferences under that item's id. The
 * adapter holds the same list that the load callback later fills, so notifyDataSetChanged is
 * enough to show the items. On error, the list stays empty.
 */
package com.common.theone.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.theone.R;
import com.common.theone.interfaces.common.model.DicModel;
import com.common.theone.utils.data.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * -隐私设置页面
 */

public class PrivacyActivity extends Activity {

    private RecyclerView rvSetList;
    private List<DicModel> privacySets;
    private PrivacyAdapter adapter;
    private ImageView iv_back;

    /**
     * Lays the content out under a transparent status bar and asks for dark status icons.
     */
    protected void initStatusBar() {

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, which is why it is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_privacy);
        initStatusBar();
        rvSetList = findViewById(R.id.rv_set_list);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        privacySets = new ArrayList<>();
        // The adapter gets this same list object, which is why items added to privacySets later
        // are visible to it.
        adapter = new PrivacyAdapter(this, (ArrayList<DicModel>) privacySets);
        rvSetList.setLayoutManager(new LinearLayoutManager(this));
        rvSetList.setAdapter(adapter);
        adapter.setOnClickListener(new PrivacyAdapter.OnItemClick() {
            @Override
            public void onClickListener(int position, boolean isOpen) {
                // Ignores a position beyond the loaded list.
                if (privacySets.size() > position) {
                    // The switch state is stored as a string such as "true", keyed by the item's
                    // id.
                    PreferencesUtils.putString(privacySets.get(position).getId(), isOpen + "");
                }
            }
        });
        // Loading starts after the adapter is attached; items appear once the callback adds them
        // and notifies the adapter.
        PrivacySetFactory.getInstance().requestData(new PrivacyCallBack() {
            @Override
            public void onSuccess(List<DicModel> privacySet) {
                privacySets.addAll(privacySet);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {

            }
        });
    }
}
