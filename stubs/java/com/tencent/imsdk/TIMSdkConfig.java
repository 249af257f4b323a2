// Stand-in for the Tencent IM SDK (its init needs Android-only native libraries): only what this app calls.
package com.tencent.imsdk;

public class TIMSdkConfig {

    private final int mSdkAppId;
    private boolean mLogPrint;

    public TIMSdkConfig(int sdkAppId) {
        mSdkAppId = sdkAppId;
    }

    public TIMSdkConfig enableLogPrint(boolean logPrint) {
        // The setting is only stored, so it changes no logging.
        mLogPrint = logPrint;
        return this;
    }
}
