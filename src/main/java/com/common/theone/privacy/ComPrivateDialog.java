/*
 * Shows a full-screen privacy-consent dialog that cannot be dismissed by back press or outside
 * tap, and whose body links the user agreement and privacy policy marks to PrivateClickSpan
 * handlers. newInstance packs a PrivateParams into the arguments. onViewCreated reads them back in
 * initView and then wires the buttons in initEvent, so initView must run first. Accepting stores
 * the "hidePrivateDialog" preference and calls the listener's onSubmit. Declining either calls
 * onCancel directly or first asks again through a ConfirmDialog. show and dismissAllowingStateLoss
 * share the stored FragmentManager, and both bail out when it is destroyed or has saved its state.
 */
package com.common.theone.privacy;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.theone.R;
import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.utils.data.PreferencesUtils;

public class ComPrivateDialog extends DialogFragment {

    /**
     * Argument key under which newInstance stores the PrivateParams and initView reads it back.
     */
    private static final String PRIVATE_PARAMS = "privateParams";
    /**
     * Null until initView reads it from the arguments, so the click handlers depend on initView
     * having run first.
     */
    private PrivateParams privateParams;

    /**
     * Set only in show(). dismissAllowingStateLoss reads it.
     */
    private FragmentManager manager;
    private TextView submitBtn, cancelBtn, tv_content, tv_title;
    /**
     * Public and also set through setOnClickListener; when it is null, the accept button and the
     * plain decline do nothing and the dialog stays open.
     */
    public OnClickListener onClickListener;

    private void initEvent() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is recorded and the dialog closed only when a listener is attached.
                if (onClickListener != null) {
                    PreferencesUtils.putString("hidePrivateDialog", "hidePrivateDialog");
                    onClickListener.onSubmit();
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With second confirmation on, decline opens a ConfirmDialog instead of closing;
                // this dialog stays up underneath until the user answers it.
                if (privateParams.isSecondConfirm()) {
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance();
                    confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onCancel() {
                            // Unlike the plain decline path, this dismiss runs even when no
                            // listener is set.
                            if (onClickListener != null) {
                                onClickListener.onCancel();
                            }
                            dismiss();
                        }

                        @Override
                        public void onSubmit() {
                            if (onClickListener != null) {
                                PreferencesUtils.putString("hidePrivateDialog", "hidePrivateDialog");
                                onClickListener.onSubmit();
                                dismiss();
                            }
                        }
                    });
                    // Shown on the parent fragment manager, alongside this dialog rather than
                    // inside its child manager.
                    confirmDialog.show(getParentFragmentManager(), "ConfirmDialog");

                } else {
                    if (onClickListener != null) {
                        onClickListener.onCancel();
                        dismiss();
                    }
                }
            }
        });
    }

    private void initView(View view) {
        // Requires the fragment to have been built by newInstance; without arguments getArguments
        // returns null and this line throws.
        privateParams = (PrivateParams) getArguments().getSerializable(PRIVATE_PARAMS);
        cancelBtn = view.findViewById(R.id.tv_cancel);
        submitBtn = view.findViewById(R.id.tv_sure);
        tv_content = view.findViewById(R.id.tv_content);
        tv_title = view.findViewById(R.id.tv_title);

        // The remote config value "index_private_txt" wins; the params' own text is only the
        // default passed to getValue.
        String txt = PreAdConfigs.getInstance().getValue("index_private_txt", privateParams.getIndexTxt());
        if (!TextUtils.isEmpty(privateParams.getTitle())) {
            tv_title.setText(privateParams.getTitle());
        }
        // Built-in fallback used when both sources are empty; the app name fills the %1s slot.
        if (TextUtils.isEmpty(txt)) {
            txt = String.format("您点击“同意“，即表示您已阅读并同意《用户协议》及《隐私政策》\n我们依据最新的法律，向您说明%1s软件的隐私政策，特向您推送本提示。请您阅读并充分理解相关条款。\n我们承诺：\n    保我们会严格按照《网络安全法》、《信息网络传播保护条例》等保护您的个人信息;\n    如果未经您的授权，我们不会使用您的个人信息用于您未授权的其他途径或目的。", getString(R.string.app_name));
        }
        // Tints the submit button only when a color resource is set; the background of tv_sure
        // must be a GradientDrawable for this cast to work.
        if (privateParams.getAppColorRes() != 0) {
            ((GradientDrawable) submitBtn.getBackground()).setColor(getResources().getColor(privateParams.getAppColorRes()));
        }

        // indexOf finds only the first occurrence, so at most one link per document is made
        // clickable.
        int startPrivate = txt.indexOf("《" + "隐私政策" + "》");
        int startUserProtocol = txt.indexOf("《" + "用户协议" + "》");
        SpannableString ss = new SpannableString(txt);
        if (startPrivate >= 0) {
            // The span length is the four-character name plus the two brackets. If the mark starts
            // at index 10, the span covers 10 up to 16, brackets included.
            ss.setSpan(new PrivateClickSpan(getContext(), "隐私政策", privateParams), startPrivate, startPrivate + 4 + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startUserProtocol >= 0) {
            ss.setSpan(new PrivateClickSpan(getContext(), "用户协议", privateParams), startUserProtocol, startUserProtocol + 4 + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_content.setText(ss);
        // LinkMovementMethod is what lets taps on the spans reach their click handlers.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static ComPrivateDialog newInstance(PrivateParams privateParams) {
        ComPrivateDialog fragment = new ComPrivateDialog();
        Bundle args = new Bundle();
        args.putSerializable(PRIVATE_PARAMS, privateParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // A null manager, meaning the dialog was shown without this class's show, falls
            // through to the normal dismiss.
            if (manager != null && manager.isDestroyed()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (manager != null && manager.isStateSaved()) {
                    return;
                }
            }
        } catch (Exception e) {
        }
        // Any exception thrown by the checks above is swallowed, and the dismiss still goes ahead.
        super.dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_theone_private, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, making the window fill the screen in both
        // directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fully transparent window background, so only the layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        initView(view);
        initEvent();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * FragmentManager manager = getActivity().getSupportFragmentManager();
     * 也可以用自己的
     *
     * @param manager
     * @param tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        try {
            // Returns without showing when the manager is destroyed or, on API 26 and above, has
            // already saved its state; any exception below also ends in no dialog.
            if (manager.isDestroyed()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (manager.isStateSaved()) {
                    return;
                }
            }
            // Remembered for dismissAllowingStateLoss, which repeats these same checks.
            this.manager = manager;
            FragmentTransaction transaction = manager.beginTransaction();
            // Removes this instance from the manager first, in case it was added earlier, before
            // super.show adds it under the given tag.
            transaction.remove(this).commitAllowingStateLoss();

            super.show(manager, tag);
        } catch (Exception e) {

        }
    }

    /**
     * Reports the user's choice: onSubmit follows acceptance, and onCancel follows a final
     * decline.
     */
    public interface OnClickListener {
        void onSubmit();

        void onCancel();
    }

}
