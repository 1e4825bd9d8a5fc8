// Stand-in for the carrier one-click login SDK (com.umeng.umverify): told when a registered XML layout is inflated.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
