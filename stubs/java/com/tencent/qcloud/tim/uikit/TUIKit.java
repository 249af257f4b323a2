// Stand-in for TUIKit (its IM service cannot run here): only what this app calls.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * Holds the kit's settings; with no IM service there is nothing else to start.
 */
public class TUIKit {

    private static TUIKitConfigs sConfigs = new TUIKitConfigs();

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        sConfigs = configs;
    }
}
