/*
 * Dialog fragment with two buttons; each button dismisses the dialog and then notifies an optional
 * listener. Create it with newInstance, set the listener, then show it. The listener is a plain
 * field, so it is not kept if the system recreates the fragment.
 */
package com.common.theone.privacy;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.common.theone.R;

/**
 * 不同意隐私政策时的二次确认：取消（仍不同意）或同意
 */
public class ConfirmDialog extends DialogFragment {
    private OnClickListener onClickListener;

    public static ConfirmDialog newInstance() {
        return new ConfirmDialog();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_theone_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets only the inflated layout's own shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Back presses and outside taps cannot close it, so the user must pick one of the two
        // buttons.
        setCancelable(false);
        view.findViewById(R.id.tv_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when clicked after the state has been
                // saved. The dialog closes before the listener runs.
                dismissAllowingStateLoss();
                if (onClickListener != null) onClickListener.onCancel();
            }
        });
        view.findViewById(R.id.tv_confirm_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (onClickListener != null) onClickListener.onSubmit();
            }
        });
    }

    public interface OnClickListener {
        void onCancel();

        void onSubmit();
    }
}
