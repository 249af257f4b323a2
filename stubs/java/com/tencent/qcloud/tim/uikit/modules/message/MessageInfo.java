// Stand-in for TUIKit (its IM service cannot run here): only what this app calls.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

/**
 * A message as the chat views show it.
 */
public class MessageInfo {

    private TIMMessage mTIMMessage;

    /**
     * Never set in this stub, so this is always null.
     */
    public TIMMessage getTIMMessage() {
        return mTIMMessage;
    }
}
