/*
 * Connects an Accoun_top_up screen to its layout views through Butterknife's Unbinder contract.
 * The constructor looks up each required view in the source tree, stores it in the target's
 * fields, and sends clicks on seven views to the target's single onViewClicked method. The binding
 * keeps its own references to those seven clickable views so that unbind can detach their
 * listeners later. unbind may run only once, and after it the target's view fields are null.
 */
package com.pririria.hysc.mvp.view.activity.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class Accoun_top_up_ViewBinding implements Unbinder {
  private Accoun_top_up target;

  /**
   * Each of these seven fields holds a clickable view only so unbind can remove its listener; all
   * are set in the constructor and cleared in unbind.
   */
  private View tvPayView;

  private View flBackView;

  private View wechatLayoutView;

  private View alipayLayoutView;

  private View withdrawDealView;

  private View ivWeixinView;

  private View ivZhifubaoView;

  @UiThread
  public Accoun_top_up_ViewBinding(Accoun_top_up target) {
    // The activity's window decor view is the lookup root, so the lookups cover the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Accoun_top_up_ViewBinding(final Accoun_top_up target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookups throw if an id is missing from the source tree or the view
    // has the wrong type, so a layout without one of these ids fails here rather than at first
    // use.
    target.re_choce = Utils.findRequiredViewAsType(source, R.id.re_choce, "field 're_choce'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then passes the clicked view on; onViewClicked must tell the seven views apart by
    // their ids.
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
    view = Utils.findRequiredView(source, R.id.wechat_layout, "field 'mWechatLayout' and method 'onViewClicked'");
    target.mWechatLayout = Utils.castView(view, R.id.wechat_layout, "field 'mWechatLayout'", RelativeLayout.class);
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_layout, "field 'mAlipayLayout' and method 'onViewClicked'");
    target.mAlipayLayout = Utils.castView(view, R.id.alipay_layout, "field 'mAlipayLayout'", RelativeLayout.class);
    alipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView37, "field 'mWithdrawDeal' and method 'onViewClicked'");
    target.mWithdrawDeal = Utils.castView(view, R.id.textView37, "field 'mWithdrawDeal'", TextView.class);
    withdrawDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This image view and the next one handle clicks but have no field of their own; both are
    // looked up again below to build iv_list.
    view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'onViewClicked'");
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhifubao, "method 'onViewClicked'");
    ivZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list follows the argument order: index 0 is the iv_weixin view and index 1 is the
    // iv_zhifubao view. Both lookups are required, so the null filtering still leaves two entries.
    target.iv_list = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'iv_list'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'iv_list'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    Accoun_top_up target = this.target;
    // A second unbind call fails here instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes any later unbind call hit the check above.
    this.target = null;

    target.re_choce = null;
    target.tv_pay = null;
    target.fl_back = null;
    target.mWechatLayout = null;
    target.mAlipayLayout = null;
    target.mWithdrawDeal = null;
    target.iv_list = null;

    // Removing each listener breaks the path from the view back to the target through the
    // anonymous listener, and then the stored view is released.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    withdrawDealView.setOnClickListener(null);
    withdrawDealView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    ivZhifubaoView.setOnClickListener(null);
    ivZhifubaoView = null;
  }
}
