/*
 * Shows a loading layout in a BaseDialog, filling in its layout, view and event hooks. The
 * constructor gives the window a transparent background and 10 dp of padding on each side.
 * initView sizes the window params to a square 28% of the screen width and turns off dimming
 * behind it.
 */
package com.pririria.hysc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.UIUtil;

/**
 * 加载中弹窗
 */
public class LoadingDialog extends BaseDialog {
    public LoadingDialog(@NonNull Context context) {
        super(context);
        setPadding();
    }

    private void setPadding() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            View decorView = window.getDecorView();
            // The pixel value UIUtil.dp2px gives for 10 is applied equally to all four sides.
            int dp10 = UIUtil.dp2px(getContext(), 10);
            decorView.setPadding(dp10, dp10, dp10, dp10);
        }
    }

    @Override
    int setLayoutInflate() {
        // The layout id this dialog supplies through the BaseDialog hook.
        return R.layout.dialog_acting;
    }

    @Override
    void initView() {
        setWindowBgTransparent();
    }

    @Override
    void initEvent() {

    }

    private void setWindowBgTransparent() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        final WindowManager.LayoutParams params = window.getAttributes();
        // The width and height are both derived from screen width, giving a square; on a 1080 px
        // wide screen, 1080 × 0.28 = 302.4, which is cast down to 302.
        params.width = (int) (UIUtil.getScreenWidth(getContext()) * 0.28f);
        params.height = (int) (UIUtil.getScreenWidth(getContext()) * 0.28f);
        //通过dimAmount值，设置window以外的activity变暗效果，值1表示全暗，值0表示全亮
        params.dimAmount = 0f;
    }
}
