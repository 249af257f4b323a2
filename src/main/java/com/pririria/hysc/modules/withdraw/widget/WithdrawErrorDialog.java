/*
 * Shows a fixed error layout in a dialog with no title bar and a transparent window background.
 * Each of the three constructors hands its arguments to Dialog and then runs initView and
 * initEvent, so every instance gets the same content whichever constructor is used.
 */
package com.pririria.hysc.modules.withdraw.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pririria.hysc.R;

public class WithdrawErrorDialog extends Dialog {
    private Unbinder mBind;

    public WithdrawErrorDialog(@NonNull Context context) {
        super(context);
        initView();
        initEvent();
    }

    public WithdrawErrorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
        initEvent();
    }

    protected WithdrawErrorDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
        initEvent();
    }

    private void initView() {
        // The window is set up first because requestWindowFeature must come before any content is
        // added; calling it after setContentView makes Android throw.
        initWindow();

        setContentView(R.layout.widget_dialog_withdraw_error);
        // Binds this class's ButterKnife-annotated members to views of the layout just set, so it
        // has to follow setContentView; the handle is kept in mBind.
        mBind = ButterKnife.bind(this);


    }

    private void initWindow() {
        //没有标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // getWindow may return null, so the background is set only when a window exists.
        if(window != null){
            // A transparent background hides the default dialog frame, so only what the layout
            // itself draws is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    private void initEvent() {

    }
}
