/*
 * Binds the fragment's annotated fields to views found under source, and routes clicks on tv_b,
 * tv_car_buy, allcBox and tv_go to onViewClicked. A required lookup throws if its id is missing or
 * the view has the wrong type. The clicked views are kept so unbind can detach their listeners.
 * unbind clears every bound field and fails if it is called a second time.
 */
package com.pririria.hysc.mvp.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pririria.hysc.R;

public class ShoppingCarFragment_ViewBinding implements Unbinder {
  private ShoppingCarFragment target;

  /**
   * These four fields keep the views that were given click listeners, so that unbind can remove
   * those listeners later.
   */
  private View view2131297634;

  private View view2131297641;

  private View view2131296354;

  private View view2131297674;

  @UiThread
  public ShoppingCarFragment_ViewBinding(final ShoppingCarFragment target, View source) {
    this.target = target;

    View view;
    // Lookups run in the constructor, so each bound field is set before the fragment uses it.
    target.carRv = Utils.findRequiredViewAsType(source, R.id.car_rv, "field 'carRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fl_shop = Utils.findRequiredViewAsType(source, R.id.fl_shop, "field 'fl_shop'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_b, "field 'tv_b' and method 'onViewClicked'");
    target.tv_b = Utils.castView(view, R.id.tv_b, "field 'tv_b'", TextView.class);
    view2131297634 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_buy, "field 'tv_car_buy' and method 'onViewClicked'");
    target.tv_car_buy = Utils.castView(view, R.id.tv_car_buy, "field 'tv_car_buy'", TextView.class);
    view2131297641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcBox, "field 'allcBox' and method 'onViewClicked'");
    target.allcBox = Utils.castView(view, R.id.allcBox, "field 'allcBox'", CheckBox.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.no_goods = Utils.findRequiredViewAsType(source, R.id.no_goods, "field 'no_goods'", LinearLayout.class);
    // tv_go gets only a click binding here; it is also bound as the third element of tv.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
    view2131297674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order of tv fixes the indexes the fragment uses: 0 is the points-total text, 1 is the
    // cart count, and 2 is tv_go.
    target.tv = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_title_, "field 'tv'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_price_, "field 'tv'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tv'", TextView.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    ShoppingCarFragment target = this.target;
    // Nulling target first makes a second call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carRv = null;
    target.refreshLayout = null;
    target.fl_shop = null;
    target.tv_b = null;
    target.tv_car_buy = null;
    target.allcBox = null;
    target.no_goods = null;
    target.tv = null;

    // Removing the listeners drops their references to the fragment along with the view fields.
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131297674.setOnClickListener(null);
    view2131297674 = null;
  }
}
