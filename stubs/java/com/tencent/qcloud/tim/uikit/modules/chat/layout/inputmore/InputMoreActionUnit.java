// Stand-in for TUIKit (its IM service cannot run here): only what this app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.view.View;

/**
 * An extra action of the chat input: icon, title and click handler.
 */
public class InputMoreActionUnit {

    private int mIconResId;
    private int mTitleId;
    private View.OnClickListener mOnClickListener;

    public void setIconResId(int iconResId) {
        mIconResId = iconResId;
    }

    public void setTitleId(int titleId) {
        mTitleId = titleId;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
