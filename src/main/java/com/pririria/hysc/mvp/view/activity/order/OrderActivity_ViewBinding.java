/*
 * Connects OrderActivity's annotated fields and click handler to its layout. The constructor finds
 * each view by id, casts it to the declared type and writes it into the activity. It gives seven
 * views a debouncing listener that forwards to onViewClicked, and unbind nulls every field and
 * removes those listeners. Three groups of views are also gathered into lists, each in the order
 * its ids are given.
 */
package com.pririria.hysc.mvp.view.activity.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a second call then throws.
   */
  private OrderActivity target;

  private View tvPayView;
  private View flBackView;
  private View addNoView;
  private View orderIvBackView;
  private View iv1View;
  private View iv3View;
  private View iv2View;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // This field is stored as a plain View with no cast, so any view type with this id is
    // accepted.
    target.mJustShowLayout = Utils.findRequiredView(source, R.id.just_show_layout, "field 'mJustShowLayout'");
    target.mJustShowTitle = Utils.findRequiredViewAsType(source, R.id.just_show_title, "field 'mJustShowTitle'", TextView.class);
    target.mJustShowPay = Utils.findRequiredViewAsType(source, R.id.just_show_pay, "field 'mJustShowPay'", TextView.class);
    target.order_goods_detail_rv = Utils.findRequiredViewAsType(source, R.id.order_goods_detail_rv, "field 'order_goods_detail_rv'", RecyclerView.class);
    // Fields that also have a click handler are looked up once and then cast, so the stored view
    // and the clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    // Debouncing drops clicks that arrive while an earlier one is still pending, so rapid taps on
    // the pay button lead to one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_no, "field 'add_no' and method 'onViewClicked'");
    target.add_no = Utils.castView(view, R.id.add_no, "field 'add_no'", RelativeLayout.class);
    addNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_iv_back, "field 'order_iv_back' and method 'onViewClicked'");
    target.order_iv_back = Utils.castView(view, R.id.order_iv_back, "field 'order_iv_back'", ImageView.class);
    orderIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.pay_order = Utils.findRequiredViewAsType(source, R.id.pay_order, "field 'pay_order'", ConstraintLayout.class);
    target.nes_sc = Utils.findRequiredViewAsType(source, R.id.nes_sc, "field 'nes_sc'", NestedScrollView.class);
    // iv_1, iv_3 and iv_2 get listeners here but have no single field of their own; the activity
    // reaches them only through iv_list.
    view = Utils.findRequiredView(source, R.id.iv_1, "method 'onViewClicked'");
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "method 'onViewClicked'");
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "method 'onViewClicked'");
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Holds nine text views in exactly this order, and indexing by position depends on it, so
    // inserting or moving an id shifts every later index. Every lookup is required, so nothing is
    // filtered out.
    target.tv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_custom_te, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.or_tv, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_pay_sta, "field 'tv'", TextView.class));
    // The list order is iv_1, iv_2, iv_3, which differs from the order in which their listeners
    // were attached above.
    target.iv_list = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_list'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_list'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_list'", ImageView.class));
    // Three row layouts followed by rl_custom, which gives indices 0 to 3 with rl_custom at 3.
    target.rv_manage = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rv_l1, "field 'rv_manage'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rv_l2, "field 'rv_manage'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rv_l3, "field 'rv_manage'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_custom, "field 'rv_manage'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // Stops a repeated unbind before it would act on fields and views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, including the three lists.
    target.mJustShowLayout = null;
    target.mJustShowTitle = null;
    target.mJustShowPay = null;
    target.order_goods_detail_rv = null;
    target.tv_pay = null;
    target.add = null;
    target.fl_back = null;
    target.add_no = null;
    target.order_iv_back = null;
    target.pay_order = null;
    target.nes_sc = null;
    target.tv = null;
    target.iv_list = null;
    target.rv_manage = null;

    // Each of the seven stored click views has its listener removed, so none of them can call
    // onViewClicked after unbinding.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    addNoView.setOnClickListener(null);
    addNoView = null;
    orderIvBackView.setOnClickListener(null);
    orderIvBackView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
  }
}
