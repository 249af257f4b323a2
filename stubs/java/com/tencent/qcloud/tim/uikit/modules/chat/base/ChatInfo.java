// Stand-in for TUIKit (its IM service cannot run here): only what this app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

/**
 * Who a chat is with.
 */
public class ChatInfo {

    private TIMConversationType mType;
    private String mId;
    private String mChatName;

    public void setType(TIMConversationType type) {
        mType = type;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getChatName() {
        return mChatName;
    }

    public void setChatName(String chatName) {
        mChatName = chatName;
    }
}
