/*
 * Wires MemberCentre's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each id under the given root, which defaults to the window's decor view,
 * casts it and stores it in the target's field. Five clickable views get a
 * DebouncingOnClickListener that forwards to onViewClicked, and the three lists are built in
 * annotation order. unbind clears the fields and listeners and throws if it is called a second
 * time.
 */
package com.pririria.hysc.mvp.view.activity.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class MemberCentre_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private MemberCentre target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View viewTvVipDetail;
  private View viewFlBack;
  private View viewTvPay;
  private View viewRl1;
  private View viewRl2;

  @UiThread
  public MemberCentre_ViewBinding(MemberCentre target) {
    // Binds against the whole window, so every id must exist in the content set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCentre_ViewBinding(final MemberCentre target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout change fails here rather than later in MemberCentre.
    target.rv_choce = Utils.findRequiredViewAsType(source, R.id.rv_choce, "field 'rv_choce'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_vip_detail, "field 'tv_vip_detail' and method 'onViewClicked'");
    target.tv_vip_detail = Utils.castView(view, R.id.tv_vip_detail, "field 'tv_vip_detail'", TextView.class);
    viewTvVipDetail = view;
    // The debouncing listener drops repeated taps until the main thread has moved on, so a fast
    // double tap on pay sends one order request.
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
    target.tv_ip_namne = Utils.findRequiredViewAsType(source, R.id.tv_ip_namne, "field 'tv_ip_namne'", TextView.class);
    target.pb_progress_bar = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'pb_progress_bar'", ProgressBar.class);
    // tv_pay gets only a listener here; its field access goes through tv_list index 0.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
    viewRl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onViewClicked'");
    viewRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The argument order fixes the indexes MemberCentre relies on; every lookup is required, so
    // the null filtering never shortens these lists.
    target.tv_list = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.progesss_value1, "field 'tv_list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_list'", TextView.class));
    target.iv_list = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'iv_list'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'iv_list'", RelativeLayout.class));
    target.iv_list_2 = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_list_2'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_list_2'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCentre target = this.target;
    // Calling unbind twice fails here instead of clearing state that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_choce = null;
    target.tv_vip_detail = null;
    target.fl_back = null;
    target.tv_ip_namne = null;
    target.pb_progress_bar = null;
    target.tv_list = null;
    target.iv_list = null;
    target.iv_list_2 = null;

    // Detaching the listeners stops clicks from reaching a target whose fields are now null.
    viewTvVipDetail.setOnClickListener(null);
    viewTvVipDetail = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewRl1.setOnClickListener(null);
    viewRl1 = null;
    viewRl2.setOnClickListener(null);
    viewRl2 = null;
  }
}
