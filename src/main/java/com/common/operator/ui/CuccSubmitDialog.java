/*
 * Shows a non-cancelable confirmation dialog with a fixed title, a body text given at creation,
 * and submit and cancel buttons. The text travels through the fragment arguments. The listener is
 * a plain field that the caller sets after newInstance. Each button first dismisses the dialog and
 * then calls the matching listener method, if a listener is set.
 */
package com.common.operator.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.operator.R;

/**
 * 联通订购确认弹框
 */
public class CuccSubmitDialog extends DialogFragment {

    private static final String POP_UP = "popUp";

    public interface OnClickListener {
        void onSubmit();

        void onCancel();
    }

    private OnClickListener onClickListener;

    /**
     * @param popUp 弹框文案，为空时用默认文案
     */
    public static CuccSubmitDialog newInstance(String popUp) {
        CuccSubmitDialog dialog = new CuccSubmitDialog();
        Bundle args = new Bundle();
        args.putString(POP_UP, popUp);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Turns off back-key and outside-touch dismissal, so the dialog closes only through its
        // two buttons.
        setCancelable(false);
        View view = inflater.inflate(R.layout.operator_submit_sdk_dialog, container, false);
        // A missing arguments bundle, or a null or empty text, falls back to the default string
        // set below.
        String popUp = getArguments() == null ? null : getArguments().getString(POP_UP);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.operator_submit_title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(popUp) ? getString(R.string.operator_submit_default) : popUp);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setText(R.string.operator_cancel);
        // Dismissing before the callback means the dialog is already closing when the listener
        // runs, even if the listener opens another screen.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) onClickListener.onCancel();
        });
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setText(R.string.operator_submit);
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) onClickListener.onSubmit();
        });
        return view;
    }
}
