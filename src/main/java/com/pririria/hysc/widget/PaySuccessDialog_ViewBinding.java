/*
 * Connects the two buttons of PaySuccessDialog to its onViewClick method and later disconnects
 * them. The constructor finds left_btn and right_btn in the dialog's decor view and keeps each
 * view in a field. It gives each one a debouncing listener that calls target.onViewClick. unbind
 * clears those listeners and fields, and it may run only once.
 */
package com.pririria.hysc.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class PaySuccessDialog_ViewBinding implements Unbinder {
  private PaySuccessDialog target;

  private View view7f0902a5;

  private View view7f0903f3;

  @UiThread
  public PaySuccessDialog_ViewBinding(PaySuccessDialog target) {
    // Searches the decor view, so the dialog's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessDialog_ViewBinding(final PaySuccessDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_btn, "method 'onViewClick'");
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onViewClick'");
    view7f0903f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f0903f3.setOnClickListener(null);
    view7f0903f3 = null;
  }
}
