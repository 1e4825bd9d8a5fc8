// Stand-in for the carrier one-click login SDK (com.umeng.umverify): an app layout shown under the login page.
package com.umeng.umverify.view;

public class UMAuthRegisterXmlConfig {
    private int mLayoutId;
    private UMAbstractPnsViewDelegate mDelegate;

    public int getLayoutId() {
        return mLayoutId;
    }

    public UMAbstractPnsViewDelegate getDelegate() {
        return mDelegate;
    }

    public static class Builder {
        private final UMAuthRegisterXmlConfig mConfig = new UMAuthRegisterXmlConfig();

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            mConfig.mLayoutId = layoutId;
            mConfig.mDelegate = delegate;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return mConfig;
        }
    }
}
