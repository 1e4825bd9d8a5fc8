/*
 * Keeps a comma-separated list of permission names in preferences, recording which permissions
 * have been requested before.
 */
package com.common.theone.privacy;

import android.text.TextUtils;

import com.common.theone.utils.data.PreferencesUtils;

import java.util.Arrays;
import java.util.List;

@Deprecated
public class PermissionUtils {
    //权限存储的key
    private static final String SAVE_PERMISSION_LIST = "theone_save_permission_list";

    /**
     * 判断权限是否已经申请过了
     * @param permissions
     * @return
     */
    @Deprecated
    public static boolean isApply(String... permissions) {
        String savePermission = PreferencesUtils.getString(SAVE_PERMISSION_LIST, "");
        // Splitting an empty stored string gives a single empty entry, so no real permission name
        // matches.
        List<String> saveList = Arrays.asList(savePermission.split(","));
        //判断是否都存在,只要有一个申请过了就返回true
        boolean flag = false;
        // Returns true when at least one of the given names is already in the list, not only when
        // all of them are.
        for (String permission : permissions) {
            if (saveList.contains(permission)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 保存权限
     */
    @Deprecated
    public static void savePermission(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        String savePermission = PreferencesUtils.getString(SAVE_PERMISSION_LIST, "");
        // The duplicate check uses the list as stored before this call.
        List<String> saveList = Arrays.asList(savePermission.split(","));
        StringBuffer stringBuffer = new StringBuffer(savePermission);
        for (String permission : permissions) {
            // Only a non-empty buffer needs a comma and a duplicate check; the first name into an
            // empty record is appended as is. With "a" stored, saving "a" and "b" skips "a" and
            // stores "a,b".
            if (!TextUtils.isEmpty(stringBuffer)) {
                if (saveList.contains(permission)) {
                    continue;
                }
                stringBuffer.append(",");
            }
            stringBuffer.append(permission);
        }
        PreferencesUtils.putString(SAVE_PERMISSION_LIST, stringBuffer.toString());
    }
}
