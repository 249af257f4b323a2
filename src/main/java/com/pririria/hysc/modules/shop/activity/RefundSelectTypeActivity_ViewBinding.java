/*
 * Binds the two refund-type layouts, the toolbar and the item card views of
 * RefundSelectTypeActivity. Both type layouts get a debouncing click listener that forwards to
 * onViewClick, and their views are kept so unbind can detach those listeners after clearing the
 * fields.
 */
package com.pririria.hysc.modules.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class RefundSelectTypeActivity_ViewBinding implements Unbinder {
  private RefundSelectTypeActivity target;

  /**
   * Held only so unbind can remove the listener it sets; set to null there.
   */
  private View refundMoneyLayoutView;
  private View refundGoodsLayoutView;

  @UiThread
  public RefundSelectTypeActivity_ViewBinding(RefundSelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSelectTypeActivity_ViewBinding(final RefundSelectTypeActivity target, View source) {
    this.target = target;

    View view;
    // The description text becomes part of the error thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.refund_money_layout, "field 'mRefundMoneyLayout' and method 'onViewClick'");
    target.mRefundMoneyLayout = view;
    refundMoneyLayoutView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so a double tap starts one
    // screen; onViewClick tells the two layouts apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_goods_layout, "field 'mRefundGoodsLayout' and method 'onViewClick'");
    target.mRefundGoodsLayout = view;
    refundGoodsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbar'", Toolbar.class);
    target.mCoverImageIv = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImageIv'", ImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mSpecTv = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpecTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTv'", TextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'mGoodsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSelectTypeActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefundMoneyLayout = null;
    target.mRefundGoodsLayout = null;
    target.mToolbar = null;
    target.mCoverImageIv = null;
    target.mGoodsTitleTv = null;
    target.mSpecTv = null;
    target.mPriceTv = null;
    target.mGoodsNum = null;

    // Listeners are detached so the views no longer call into the activity, then the held
    // references are dropped.
    refundMoneyLayoutView.setOnClickListener(null);
    refundMoneyLayoutView = null;
    refundGoodsLayoutView.setOnClickListener(null);
    refundGoodsLayoutView = null;
  }
}
