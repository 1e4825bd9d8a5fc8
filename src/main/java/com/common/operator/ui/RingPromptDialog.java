/*
 * Shows an information dialog that reuses the order confirmation layout, with tip texts and a
 * single OK button that only dismisses it.
 */
package com.common.operator.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.operator.R;

/**
 * 铃声设置提示弹框
 */
public class RingPromptDialog extends DialogFragment {

    public static RingPromptDialog newInstance() {
        return new RingPromptDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.operator_submit_sdk_dialog, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.operator_tips_title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.operator_tips_content);
        // Hiding the cancel button leaves OK as the only button. Unlike the order dialog, this one
        // stays cancelable by the back key or an outside touch.
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setText(R.string.operator_tips_ok);
        tvSure.setOnClickListener(v -> dismiss());
        return view;
    }
}
