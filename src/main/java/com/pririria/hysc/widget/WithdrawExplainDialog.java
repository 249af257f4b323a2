/*
 * Shows an explanation layout in an untitled dialog with a transparent background. The dialog does
 * not close on outside touches and is dismissed by tapping its close view. Every constructor runs
 * initWindow, initView and then initEvent, in that order. The window feature must be requested
 * before the layout is set, and the close view must be found before a listener can be attached to
 * it.
 */
package com.pririria.hysc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririria.hysc.R;

public class WithdrawExplainDialog extends Dialog {
    private ImageView mClose;

    public WithdrawExplainDialog(@NonNull Context context) {
        super(context);
        initWindow();
        initView();
        initEvent();
    }

    public WithdrawExplainDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
        initView();
        initEvent();
    }

    protected WithdrawExplainDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
        initView();
        initEvent();
    }

    void initView(){
        setContentView(R.layout.widget_dialog_withdraw_explain);

        setCanceledOnTouchOutside(false);

        mClose=findViewById(R.id.close);
    }

    void initEvent(){

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog; any dismiss listener set by the caller is the only other
                // thing notified.
                dismiss();
            }
        });
    }

    /**
     * Protected, so a subclass may override it, but it still runs from the constructors before any
     * content is set.
     */
    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // 去掉Dialog的默认背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

}
