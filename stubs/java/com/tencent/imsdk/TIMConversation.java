// Stand-in for the Tencent IM SDK (its init needs Android-only native libraries): only what this app calls.
package com.tencent.imsdk;

public class TIMConversation {

    private String mPeer;
    private TIMMessage mLastMsg;
    private long mUnreadMessageNum;

    public String getPeer() {
        return mPeer;
    }

    public TIMMessage getLastMsg() {
        return mLastMsg;
    }

    public long getUnreadMessageNum() {
        return mUnreadMessageNum;
    }
}
