/*
 * Wires Address_editerAcitivity's views: the constructor finds each view by id under source,
 * assigns the activity's fields and routes clicks on the back icon, back frame, save button and
 * region field to onViewClicked. unbind reverses this by clearing the fields and listeners, and
 * may run only once.
 */
package com.pririria.hysc.mvp.view.activity.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class Address_editerAcitivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private Address_editerAcitivity target;

  /**
   * Click views are kept so unbind can detach their listeners.
   */
  private View viewIvBackEditer;

  private View viewFlBack;

  private View viewTvSave;

  private View viewEdAddress;

  @UiThread
  public Address_editerAcitivity_ViewBinding(Address_editerAcitivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Address_editerAcitivity_ViewBinding(Address_editerAcitivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the string only names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back_editer, "field 'iv_back_editer' and method 'onViewClicked'");
    target.iv_back_editer = Utils.castView(view, R.id.iv_back_editer, "field 'iv_back_editer'", ImageView.class);
    viewIvBackEditer = view;
    // A debouncing listener suppresses rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_edi = Utils.findRequiredViewAsType(source, R.id.tv_edi, "field 'tv_edi'", TextView.class);
    // tv_save has no field of its own; it is reachable only as tv.get(0).
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_address, "method 'onViewClicked'");
    viewEdAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list order matches the @BindViews ids and fixes the tv indices; each lookup is required,
    // so all five views are present.
    target.tv = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'tv'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'tv'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'tv'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.ed_address_detail, "field 'tv'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    Address_editerAcitivity target = this.target;
    // A second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back_editer = null;
    target.fl_back = null;
    target.tv_edi = null;
    target.tv = null;

    // Clearing the listeners stops the views from calling back into the released activity.
    viewIvBackEditer.setOnClickListener(null);
    viewIvBackEditer = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewEdAddress.setOnClickListener(null);
    viewEdAddress = null;
  }
}
