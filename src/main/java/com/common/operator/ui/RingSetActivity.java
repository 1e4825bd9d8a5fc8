/*
 * Full-screen host for RingFragment. It opens the fragment with the URL passed to startActivity
 * and hands it the RingCallBack from OperatorManager. It also listens for a broadcast that makes
 * the fragment show its prompt dialog. The back button reports code 1003 to that callback before
 * finishing. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.common.operator.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.operator.OperatorManager;
import com.common.operator.R;

public class RingSetActivity extends AppCompatActivity {

    private final static String WEB_VIEW_URL = "url";

    private ImageView ivBack;

    private String baseUrl;

    private RingFragment ringFragment;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, RingSetActivity.class);
        intent.putExtra(WEB_VIEW_URL, url);
        context.startActivity(intent);
    }

    private DialogReceiver myReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ring_set_sdk_activity);

        initStatusBar();

        myReceiver = new DialogReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DialogReceiver.BROADCAST_STRING);
        // Registered for the activity's lifetime; onDestroy unregisters it.
        registerReceiver(myReceiver, intentFilter);

        ivBack = findViewById(R.id.iv_btn_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the on-screen back button counts as cancelling, so code 1003 reaches
                // the host before the activity closes.
                if (OperatorManager.getInstance().getRingCallBack() != null) {
                    OperatorManager.getInstance().getRingCallBack().onError(RingSetActivity.this,"1003","取消设置");
                }
                RingSetActivity.this.finish();
            }
        });
        if (getIntent() != null) {
            baseUrl = getIntent().getStringExtra(WEB_VIEW_URL);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On first creation a new fragment is built; after recreation the system has already
        // restored it into the container, so it is looked up instead of being added a second time.
        ringFragment = savedInstanceState == null ? RingFragment.newInstance(baseUrl) : (RingFragment) fragmentManager.findFragmentById(R.id.fragment_container);

        if (savedInstanceState == null) transaction.add(R.id.fragment_container, ringFragment).show(ringFragment).commit();
        // The callback is not part of the fragment's saved state, so it is assigned again on every
        // onCreate, including after recreation.
        ringFragment.setRingCallBack(OperatorManager.getInstance().getRingCallBack());
    }

    /**
     * Lets the layout extend under a transparent status bar; setStatusBarColor exists from API 21,
     * hence the check.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        //清除半透明状态栏标志，改为透明状态栏并让布局延伸到状态栏下
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);

        }
    }

    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);

        }
        super.onDestroy();
    }

    /**
     * Non-static so it can reach ringFragment; a broadcast with BROADCAST_STRING shows the
     * fragment's prompt dialog and leaves the activity open.
     */
    public class DialogReceiver extends BroadcastReceiver {

        private final static String BROADCAST_STRING = "com.common.operator.ui.DialogReceiver.close";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ringFragment != null) {
                ringFragment.showTipsDialog();
            }

        }
    }

}
