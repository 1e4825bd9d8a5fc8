/*
 * Requests Android permissions through PermissionX while remembering denials, so a denied
 * permission is not asked for again until its recorded expiry passes. The record is a JSON map
 * from permission name to an expiry time in milliseconds, or -1 for no expiry, kept in preferences
 * under DM_SAVE_PERMISSION. Callers set the names with permissions() and then call request.
 * request checks the record through getAppliedList, then either reports the blocked names as
 * denied at once or asks the system and records new denials through savePermission.
 */
package com.common.theone.privacy;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.common.theone.utils.data.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DmPermissionCollection {

    public static final String DM_SAVE_PERMISSION = "dm_save_permission";

    /**
     * Only one of activity and fragment is set, by whichever constructor is used; request prefers
     * the activity when it is set.
     */
    private FragmentActivity activity;
    private Fragment fragment;

    /**
     * Must be set through permissions() before request is called.
     */
    private String[] permissions;

    public DmPermissionCollection(Fragment fragment) {
        this.fragment = fragment;
    }

    public DmPermissionCollection(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the requested names whose recorded expiry is -1 or not yet reached. Names missing
     * from the record, or with a past expiry, are left out, and an empty record gives an empty
     * list.
     */
    private List<String> getAppliedList(String... permissions) {
        String savePermission = PreferencesUtils.getString(DM_SAVE_PERMISSION, "");
        List<String> appliedList = new ArrayList<>();
        if (!TextUtils.isEmpty(savePermission)) {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Long>>() {
            }.getType();
            Map<String, Long> permissionMap = gson.fromJson(savePermission, type);
            for (String permission : permissions) {
                Long expiry = permissionMap.get(permission);
//                存在并且在有效期内返回
                if (expiry != null && (expiry == -1 || System.currentTimeMillis() <= expiry)) {
                    appliedList.add(permission);
                }
            }
        }
        return appliedList;
    }

    /**
     * 收集请求权限
     *
     * @param permissions
     * @return
     */
    public DmPermissionCollection permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    private void savePermission(long expiryTime, List<String> deniedPermissions) {
        // Nothing is written when no permission was denied.
        if (deniedPermissions == null || deniedPermissions.size() == 0) {
            return;
        }
        // Converts a relative time in seconds to an absolute time in milliseconds, so 3600 becomes
        // now plus 3,600,000. -1 is kept as is and is read back as never expiring.
        if (expiryTime >= 0) {
            expiryTime = System.currentTimeMillis() + expiryTime * 1000;
        }
        String savePermission = PreferencesUtils.getString(DM_SAVE_PERMISSION, "");
        //失效的权限也一起存储,这个时候需要遍历
        Map<String, Long> permissionMap = new HashMap<>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(savePermission)) {
            Type type = new TypeToken<Map<String, Long>>() {
            }.getType();
            // Merges into the existing record, so earlier entries, expired ones included, are
            // kept; a permission denied again gets its expiry overwritten.
            permissionMap = gson.fromJson(savePermission, type);
        }
        for (String permission : deniedPermissions) {
            permissionMap.put(permission, expiryTime);
        }
        PreferencesUtils.putString(DM_SAVE_PERMISSION, gson.toJson(permissionMap));
    }

    /**
     * 可以设置权限申请失败后多久内不会再申请
     *
     * @param expiryTimeSecond 失败后多久内不会再申请秒为单位，-1为永久
     * @param permissionListener
     */
    public void request(long expiryTimeSecond, PermissionListener permissionListener) {
        List<String> appliedList = getAppliedList(permissions);
        // If any requested permission is still blocked, the system is not asked at all. allGranted
        // is false, the granted list is empty, and only the blocked names are reported as denied.
        if (appliedList.size() > 0) {
            permissionListener.onResult(false, new ArrayList<>(), appliedList);
        } else {
            ((activity != null ? PermissionX.init(activity) : PermissionX.init(fragment))).permissions(permissions).request(new RequestCallback() {
                @Override
                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                    // Denials are saved before the listener runs, so a request made from inside
                    // the callback already sees them.
                    savePermission(expiryTimeSecond, deniedList);
                    permissionListener.onResult(allGranted, grantedList, deniedList);
                }
            });
        }
    }

    /**
     * 请求权限
     *
     * @param permissionListener
     */
    public void request(PermissionListener permissionListener) {
        // -1 means a denial blocks that permission until cleanRequest clears the record.
        request(-1, permissionListener);
    }
}
