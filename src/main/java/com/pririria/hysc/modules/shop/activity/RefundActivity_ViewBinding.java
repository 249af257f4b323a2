/*
 * Connects RefundActivity's annotated fields to views in its layout and detaches them again. The
 * one-argument constructor uses the window's decor view as the search root and delegates to the
 * two-argument constructor, which looks up each of the ten views by id. unbind nulls every field
 * the constructor set and may be called only once.
 */
package com.pririria.hysc.modules.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
        // or the view has a different type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
        // These three fields are plain View, so no type check is needed and the untyped
        // findRequiredView is used.
        target.mReason1Layout = Utils.findRequiredView(source, R.id.reason1_layout, "field 'mReason1Layout'");
        target.mReason2Layout = Utils.findRequiredView(source, R.id.reason2_layout, "field 'mReason2Layout'");
        target.mReason3Layout = Utils.findRequiredView(source, R.id.reason3_layout, "field 'mReason3Layout'");
        target.mReason1Checkbox = Utils.findRequiredViewAsType(source, R.id.reason1_checkbox, "field 'mReason1Checkbox'", CheckBox.class);
        target.mReason2Checkbox = Utils.findRequiredViewAsType(source, R.id.reason2_checkbox, "field 'mReason2Checkbox'", CheckBox.class);
        target.mReason3Checkbox = Utils.findRequiredViewAsType(source, R.id.reason3_checkbox, "field 'mReason3Checkbox'", CheckBox.class);
        target.mOtherReasonEt = Utils.findRequiredViewAsType(source, R.id.other_reason_et, "field 'mOtherReasonEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mSubmit = null;
        target.mReason1Layout = null;
        target.mReason2Layout = null;
        target.mReason3Layout = null;
        target.mReason1Checkbox = null;
        target.mReason2Checkbox = null;
        target.mReason3Checkbox = null;
        target.mOtherReasonEt = null;
    }
}
