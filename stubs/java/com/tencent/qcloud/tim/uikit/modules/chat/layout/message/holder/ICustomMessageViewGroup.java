// Stand-in for TUIKit (its IM service cannot run here): only what this app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * The row of a custom message, to which the app adds its own view.
 */
public interface ICustomMessageViewGroup {

    /** Puts view in the message's bubble. */
    void addMessageContentView(View view);

    /** Puts view in place of the whole message row. */
    void addMessageItemView(View view);
}
