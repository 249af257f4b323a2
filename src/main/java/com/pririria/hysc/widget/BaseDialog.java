package com.pririria.hysc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Dialog base: the layout from setLayoutInflate() is set and initView()/initEvent() run in the
 * constructor, so subclasses can use their views right after construction.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(setLayoutInflate());
        initView();
        initEvent();
    }

    abstract int setLayoutInflate();

    abstract void initView();

    abstract void initEvent();
}
