// Stand-in for the Tencent IM SDK (its init needs Android-only native libraries): only what this app calls.
package com.tencent.imsdk;

public class TIMUserProfile {

    private String mFaceUrl;

    public String getFaceUrl() {
        return mFaceUrl;
    }
}
