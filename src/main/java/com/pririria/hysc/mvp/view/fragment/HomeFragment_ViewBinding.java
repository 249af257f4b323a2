/*
 * Connects HomeFragment's layout to its fields. The constructor finds each view by id, checks its
 * type and stores it in the fragment. Four of the views also get a click listener that calls
 * target.onViewClicked. Those four views are kept in this object so unbind can remove their
 * listeners. unbind works once; a second call throws IllegalStateException, and afterwards every
 * bound field of the fragment is null.
 */
package com.pririria.hysc.mvp.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pririria.hysc.R;
import com.pririria.hysc.widget.CustomGridView;
import com.pririria.hysc.widget.CustomNestedScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These fields hold views that received a click listener. unbind uses them to remove the
   * listeners after the fragment's own fields have already been nulled.
   */
  private View llSearchView;

  private View rlLookVipView;

  private View tvLookMoneyGoodsView;

  private View tvLookCustonGoodsView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is missing.
    // castView then checks the widget type, so a layout change to another type fails here rather
    // than at first use.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick. All four views
    // call the same onViewClicked, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_look_vip, "field 'rl_look_vip' and method 'onViewClicked'");
    target.rl_look_vip = Utils.castView(view, R.id.rl_look_vip, "field 'rl_look_vip'", RelativeLayout.class);
    rlLookVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", CustomGridView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_look_money_goods, "field 'tv_look_money_goods' and method 'onViewClicked'");
    target.tv_look_money_goods = Utils.castView(view, R.id.tv_look_money_goods, "field 'tv_look_money_goods'", TextView.class);
    tvLookMoneyGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_custon_goods, "field 'tv_look_custon_goods' and method 'onViewClicked'");
    target.tv_look_custon_goods = Utils.castView(view, R.id.tv_look_custon_goods, "field 'tv_look_custon_goods'", TextView.class);
    tvLookCustonGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nscr = Utils.findRequiredViewAsType(source, R.id.nscr, "field 'nscr'", CustomNestedScrollView.class);
    target.rv_custon = Utils.findRequiredViewAsType(source, R.id.rv_custon, "field 'rv_custon'", RecyclerView.class);
    target.rv_money = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rv_money'", RecyclerView.class);
    target.srfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", LinearLayout.class);
    target.mMultiFrameLayout = Utils.findRequiredViewAsType(source, R.id.multi_frame_layout, "field 'mMultiFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target doubles as the bound flag. It is nulled first, so a second unbind throws instead of
    // clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.rl_look_vip = null;
    target.gridview = null;
    target.banner = null;
    target.tv_look_money_goods = null;
    target.tv_look_custon_goods = null;
    target.nscr = null;
    target.rv_custon = null;
    target.rv_money = null;
    target.srfl = null;
    target.mRootView = null;
    target.mHeaderLayout = null;
    target.mMultiFrameLayout = null;

    // The anonymous listeners hold the fragment, so clearing them here stops the views from
    // keeping it reachable after unbind.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    rlLookVipView.setOnClickListener(null);
    rlLookVipView = null;
    tvLookMoneyGoodsView.setOnClickListener(null);
    tvLookMoneyGoodsView = null;
    tvLookCustonGoodsView.setOnClickListener(null);
    tvLookCustonGoodsView = null;
  }
}
