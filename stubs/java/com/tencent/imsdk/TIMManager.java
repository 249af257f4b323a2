// Stand-in for the Tencent IM SDK (its init needs Android-only native libraries): only what this app calls.
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry to the IM service, which cannot be reached here: nothing starts and there are no
 * conversations.
 */
public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, TIMSdkConfig config) {
    }

    public List<TIMConversation> getConversationList() {
        return new ArrayList<>();
    }
}
