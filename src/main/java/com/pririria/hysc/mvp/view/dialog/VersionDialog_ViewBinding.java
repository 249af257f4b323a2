/*
 * Binds VersionDialog's two text fields and routes clicks on its cancel and confirm views through
 * debouncing listeners to onViewClicked. Both clickable views are kept so unbind can detach their
 * listeners. The source view is supplied by the ButterKnife.bind call in onCreateView.
 */
package com.pririria.hysc.mvp.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  private View view7f0905e9;

  private View view7f0905eb;

  @UiThread
  public VersionDialog_ViewBinding(final VersionDialog target, View source) {
    this.target = target;

    View view;
    target.tvVContent = Utils.findRequiredViewAsType(source, R.id.tv_v_content, "field 'tvVContent'", TextView.class);
    // The cancel view is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_v_c, "field 'tvC' and method 'onViewClicked'");
    target.tvC = Utils.castView(view, R.id.tv_v_c, "field 'tvC'", TextView.class);
    view7f0905e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm view has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_v_ok, "method 'onViewClicked'");
    view7f0905eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionDialog target = this.target;
    // unbind is one-shot; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVContent = null;
    target.tvC = null;

    // Detaching both listeners prevents clicks after the dialog's fields are cleared.
    view7f0905e9.setOnClickListener(null);
    view7f0905e9 = null;
    view7f0905eb.setOnClickListener(null);
    view7f0905eb = null;
  }
}
