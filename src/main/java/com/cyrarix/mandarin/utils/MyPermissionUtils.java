/*
 * Requests runtime permissions in two steps, first an explanation dialog and then the system
 * request through XXPermissions, and sends the outcome to one boolean callback. requestPermission
 * skips both steps and reports true at once only when PermissionUtils says the set was requested
 * before and XXPermissions finds it granted. Confirming the dialog either opens the app's
 * permission settings or records the permissions and asks the system. Cancelling only dismisses
 * the dialog, so the listener is not called on that path.
 */
package com.cyrarix.mandarin.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.cyrarix.mandarin.ui.dialog.ShowPermissionDialog;
import com.common.theone.privacy.PermissionUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class MyPermissionUtils {

    /**
     * 动态权限申请
     */
    public static void requestPermission(FragmentActivity activity, String[] permissions, OnRequestPermissionListener listener) {
        // isApply reads the record that realRequestPermission saves. A set never requested before
        // goes straight to the dialog without any grant check.
        if (PermissionUtils.isApply(permissions)) {
            boolean has = XXPermissions.isGranted(activity, permissions);
            if (has) {
                // The listener may be null, and each call site here checks before use.
                if (listener != null) {
                    listener.onRequestPermission(true);
                }
            } else {
                showPermissionDialog(activity, permissions, listener);
            }
        } else {
            showPermissionDialog(activity, permissions, listener);
        }

    }


    /**
     * 获取权限前显示权限弹窗
     */
    private static void showPermissionDialog(FragmentActivity activity, String[] permissions, OnRequestPermissionListener listener) {
        // The listener is captured inside the dialog's click handler, so it can fire only after
        // the user confirms.
        ShowPermissionDialog dialog = ShowPermissionDialog.newInstance();
        dialog.setPermissions(permissions);
        dialog.setOnClickListener(new ShowPermissionDialog.OnClickListener() {
            @Override
            public void onSubmit() {
                dialog.dismiss();
                // 申请权限判断是不是被永久拒绝
                boolean noShow = true;
                // noShow stays true only if every permission was requested earlier. One
                // never-requested permission forces a normal request instead of the settings page.
                for (String per : permissions) {
                    if (!PermissionUtils.isApply(per)) {
                        noShow = false;
                        break;
                    }
                }
                if (noShow && XXPermissions.isPermanentDenied(activity, permissions)) {
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(activity, permissions);
                } else {
                    // 申请权限
                    realRequestPermission(activity, permissions, listener);
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "ShowPermissionDialog");

    }


    /**
     * 申请权限
     */
    private static void realRequestPermission(Activity activity, String[] permissions, OnRequestPermissionListener listener) {
        // 记录已申请过
        PermissionUtils.savePermission(permissions);
        // The record is saved before the request, so a later call treats these permissions as
        // already asked even if the user dismisses the system prompt.
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean isAll) {
                        // A partial grant counts as failure. For two permissions with one granted,
                        // isAll is false and the listener gets false from here.
                        if (isAll) {
                            if (listener != null) {
                                listener.onRequestPermission(true);
                            }
                        } else {
                            if (listener != null) {
                                listener.onRequestPermission(false);
                            }
                        }

                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean doNotAskAgain) {
                        if (listener != null) {
                            listener.onRequestPermission(false);
                        }

                    }
                });
    }

    /**
     * 权限申请回调
     */
    public interface OnRequestPermissionListener {
        void onRequestPermission(boolean isOk);
    }
}
