/*
 * Ties AddressListActivity's view fields and click handler to its layout. The constructor looks up
 * each view by id, casts it to the field's type and assigns it. For add_address,
 * iv_address_list_back and fl_back it also installs a click listener that forwards to
 * onViewClicked. Those three views are remembered so unbind can later clear both the fields and
 * the listeners.
 */
package com.pririria.hysc.mvp.view.activity.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View addAddressView;

  private View ivAddressListBackView;

  private View flBackView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout; the text only describes the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.add_address, "field 'add_address' and method 'onViewClicked'");
    target.add_address = Utils.castView(view, R.id.add_address, "field 'add_address'", TextView.class);
    addAddressView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv_address has no click binding, so no extra reference to it is kept.
    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_address_list_back, "field 'iv_address_list_back' and method 'onViewClicked'");
    target.iv_address_list_back = Utils.castView(view, R.id.iv_address_list_back, "field 'iv_address_list_back'", ImageView.class);
    ivAddressListBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    flBackView = view;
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
    AddressListActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_address = null;
    target.rv_address = null;
    target.iv_address_list_back = null;
    target.fl_back = null;

    // Listeners are removed so the views stop holding references to the old activity.
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    ivAddressListBackView.setOnClickListener(null);
    ivAddressListBackView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
