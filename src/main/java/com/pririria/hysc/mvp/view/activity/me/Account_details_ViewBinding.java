/*
 * Binds an Account_details activity to its layout views through Butterknife's Unbinder. The
 * constructor fills the activity's view fields, collects the two tab indicators and the two tab
 * labels into ordered lists, and sends clicks on the back row and both tab labels to
 * onViewClicked. The three clickable views are kept here so that unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.pririria.hysc.mvp.view.activity.me;

import android.view.View;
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

public class Account_details_ViewBinding implements Unbinder {
  private Account_details target;

  private View reBackView;

  private View tvPayView;

  private View tvPointView;

  @UiThread
  public Account_details_ViewBinding(Account_details target) {
    // The whole window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Account_details_ViewBinding(final Account_details target, View source) {
    this.target = target;

    View view;
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.srfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.re_back, "field 're_back' and method 'onViewClicked'");
    target.re_back = Utils.castView(view, R.id.re_back, "field 're_back'", RelativeLayout.class);
    reBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.null_pay_detail = Utils.findRequiredViewAsType(source, R.id.null_pay_detail, "field 'null_pay_detail'", LinearLayout.class);
    // The tab labels handle clicks but have no separate fields; they are looked up again below as
    // TextViews to build tv_list.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point, "method 'onViewClicked'");
    tvPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_1 becomes index 0 and v_2 index 1, which matches the tab order the activity expects.
    // v_list holds plain Views, so no type is checked for these two.
    target.v_list = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.v_1, "field 'v_list'"), 
        Utils.findRequiredView(source, R.id.v_2, "field 'v_list'"));
    target.tv_list = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_list'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    Account_details target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_history = null;
    target.srfl = null;
    target.re_back = null;
    target.null_pay_detail = null;
    target.v_list = null;
    target.tv_list = null;

    // Detaching each listener drops the anonymous listener's reference to the activity before the
    // stored view is released.
    reBackView.setOnClickListener(null);
    reBackView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvPointView.setOnClickListener(null);
    tvPointView = null;
  }
}
