// Stand-in for TUIKit (its IM service cannot run here): only what this app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;

/**
 * The message list. Without the IM service no message arrives, so it stays empty and the look
 * settings below have nothing to apply to.
 */
public class MessageLayout extends FrameLayout {

    public MessageLayout(Context context) {
        super(context);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightBubble(Drawable bubble) {
    }

    public void setLeftBubble(Drawable bubble) {
    }

    public void setAvatar(int resId) {
    }

    public void setAvatarRadius(int radius) {
    }

    public void setAvatarSize(int[] size) {
    }

    public void setChatContextFontSize(int size) {
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
    }

    public void setLeftNameVisibility(int visibility) {
    }

    public void setRightNameVisibility(int visibility) {
    }
}
