/*
 * Shows the withdraw tips layout in a popup window, sized by the caller or, by default, wrapped to
 * its content.
 */
package com.pririria.hysc.modules.withdraw.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BasePopupWindow;

public class WithdrawTipsPopup extends BasePopupWindow {
    private final LinearLayout mRootView;

    public WithdrawTipsPopup(Context context) {
        // ConstraintLayout's WRAP_CONTENT has the same value as the general ViewGroup constant, so
        // the popup sizes itself to the inflated layout.
        this(context, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
    }

    public WithdrawTipsPopup(Context context, int width, int height) {
        super(context, width, height);
        //设置PopupWindow显示的内容区域背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so the popup receives key events such as Back while it is shown.
        setFocusable(true);
        setOutsideTouchable(false);
        // Inflated with a null parent, so the root's layout attributes are not applied, and the
        // cast needs the layout's root to be a LinearLayout or it throws ClassCastException.
        mRootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_withdraw_tips, null);
        setContentView(mRootView);
    }


}
