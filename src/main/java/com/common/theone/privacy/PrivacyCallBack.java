/*
 * Delivers the fetched privacy setting entries, or a failure without detail.
 */
package com.common.theone.privacy;

import com.common.theone.interfaces.common.model.DicModel;

import java.util.List;

public interface PrivacyCallBack {
    void onSuccess(List<DicModel> privacySet);

    void onError();
}
