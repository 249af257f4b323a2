/*
 * Connects the toolbar, title and frame views of ViewDealDetailActivity to its fields by resource
 * id, and clears them again on unbind. The one-argument constructor searches the activity's decor
 * view, and findRequiredViewAsType fails at bind time if a view is missing or of another type.
 */
package com.pririria.hysc.modules.common.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class ViewDealDetailActivity_ViewBinding implements Unbinder {
  private ViewDealDetailActivity target;

  @UiThread
  public ViewDealDetailActivity_ViewBinding(ViewDealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewDealDetailActivity_ViewBinding(ViewDealDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitleTv'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewDealDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitleTv = null;
    target.mFrameLayout = null;
  }
}
