/*
 * Runs a DialogFragment through fixed hooks. onCreate applies the subclass theme with no title,
 * and onCreateDialog passes the new Dialog to config before returning it. The view comes from
 * getLayoutId, initView and then initData run on the created view, and initOnStart runs on each
 * start.
 */
package com.pririria.hysc.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment base: style from setStyle(), content from getLayoutId(); initView and initData run
 * once the view exists, initOnStart once the dialog window does.
 */
public abstract class BaseDialogV4 extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built; the int from setStyle() is the theme
        // resource.
        setStyle(STYLE_NO_TITLE, setStyle());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        config(dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; DialogFragment places the view in the dialog itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog is showing, so its window exists; this runs on every
        // start, not just once.
        initOnStart();
    }

    protected abstract int setStyle();

    public abstract int getLayoutId();

    protected abstract void initView(View inflate);

    protected abstract void initData();

    protected abstract void initOnStart();

    protected abstract void config(Dialog dialog);
}
