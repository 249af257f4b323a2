/*
 * Connects PromoteQRcode's annotated fields to views found under a root view. Clicks on tv_share
 * and fl are routed through debouncing listeners to onViewClicked. The two clickable views are
 * kept in fields so that unbind can remove their listeners. The single-argument constructor uses
 * the activity's decor view as the root.
 */
package com.pririria.hysc.mvp.view.activity.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class PromoteQRcode_ViewBinding implements Unbinder {
  private PromoteQRcode target;

  /**
   * Holds the tv_share view so its listener can be detached in unbind.
   */
  private View view7f0905c9;

  private View view7f090180;

  @UiThread
  public PromoteQRcode_ViewBinding(PromoteQRcode target) {
    // Delegates with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoteQRcode_ViewBinding(final PromoteQRcode target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    view7f0905c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fl_cotain = Utils.findRequiredViewAsType(source, R.id.fl_cotain, "field 'fl_cotain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl, "field 'fl' and method 'onViewClicked'");
    target.fl = Utils.castView(view, R.id.fl, "field 'fl'", FrameLayout.class);
    view7f090180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteQRcode target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share = null;
    target.fl_cotain = null;
    target.fl = null;
    target.tv_name = null;

    // Clearing listeners stops clicks from reaching the activity after its fields have been
    // nulled.
    view7f0905c9.setOnClickListener(null);
    view7f0905c9 = null;
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
  }
}
