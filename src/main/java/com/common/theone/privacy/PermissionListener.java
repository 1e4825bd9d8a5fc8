/*
 * Receives a permission request's result: whether all were granted, plus granted and denied lists.
 */
package com.common.theone.privacy;

import java.util.List;

public interface PermissionListener {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
