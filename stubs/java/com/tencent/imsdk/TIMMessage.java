// Stand-in for the Tencent IM SDK (its init needs Android-only native libraries): only what this app calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    /** Error code given when the IM service is needed but is not there. */
    private static final int ERR_NO_SERVICE = -1;

    private final List<TIMElem> mElements = new ArrayList<>();
    private String mSenderNickname;
    private long mTimestamp;

    public String getSenderNickname() {
        return mSenderNickname;
    }

    public int getElementCount() {
        return mElements.size();
    }

    public TIMElem getElement(int index) {
        return mElements.get(index);
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return mTimestamp;
    }

    /** The profile lives on the IM service, which is not there: reports an error. */
    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        callBack.onError(ERR_NO_SERVICE, "IM service not available");
    }
}
