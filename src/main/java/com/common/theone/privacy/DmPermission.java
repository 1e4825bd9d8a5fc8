/*
 * Static entry points that start a DmPermissionCollection from an activity or a fragment, plus a
 * reset for the stored denial record.
 */
package com.common.theone.privacy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.common.theone.utils.data.PreferencesUtils;

public class DmPermission {

    public static void cleanRequest() {
        // Emptying the JSON record makes getAppliedList find nothing, so every permission may be
        // requested again.
        PreferencesUtils.putString(DmPermissionCollection.DM_SAVE_PERMISSION, "");
    }

    public static DmPermissionCollection init(FragmentActivity activity) {
        return new DmPermissionCollection(activity);
    }

    public static DmPermissionCollection init(Fragment fragment) {
        return new DmPermissionCollection(fragment);
    }

}
