/*
 * Binds WelcomeActivity's tv_li field and click handler to the inflated layout, and undoes both on
 * unbind.
 */
package com.pririria.hysc.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    private View tvLiView;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        // The lookup is required: a layout lacking tv_li fails at bind time, with the quoted
        // description in the error.
        view = Utils.findRequiredView(source, R.id.tv_li, "field 'tv_li' and method 'onViewClicked'");
        target.tv_li = Utils.castView(view, R.id.tv_li, "field 'tv_li'", TextView.class);
        tvLiView = view;
        // DebouncingOnClickListener drops clicks that follow too closely on one already handled
        // before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_li = null;

        tvLiView.setOnClickListener(null);
        tvLiView = null;
    }
}
