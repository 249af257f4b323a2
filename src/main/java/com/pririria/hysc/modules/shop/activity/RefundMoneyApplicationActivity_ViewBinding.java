/*
 * Fills the view fields of RefundMoneyApplicationActivity from its layout and sets them back to
 * null on unbind. Each lookup is required: a missing id, or a view of the wrong class for the
 * typed lookups, makes the constructor throw, and the quoted field name appears in that error. The
 * target is held only until unbind, which clears both the target and every field it set.
 */
package com.pririria.hysc.modules.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class RefundMoneyApplicationActivity_ViewBinding implements Unbinder {
  private RefundMoneyApplicationActivity target;

  @UiThread
  public RefundMoneyApplicationActivity_ViewBinding(RefundMoneyApplicationActivity target) {
    // With only the activity given, the window's decor view is the root that every lookup
    // searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundMoneyApplicationActivity_ViewBinding(RefundMoneyApplicationActivity target, View source) {
    this.target = target;

    // The ids must belong to the inflated layout of the activity; setContentView has to have run
    // before this constructor.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefundReasonRootLayout = Utils.findRequiredViewAsType(source, R.id.refund_reason_root_layout, "field 'mRefundReasonRootLayout'", LinearLayout.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
    target.mCoverImageIv = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImageIv'", ImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mSpecTv = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpecTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTv'", TextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'mGoodsNum'", TextView.class);
    target.mRefundPriceTv = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'mRefundPriceTv'", TextView.class);
    target.mRefundPriceTips = Utils.findRequiredViewAsType(source, R.id.refund_price_tips, "field 'mRefundPriceTips'", TextView.class);
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'mRemarkEt'", EditText.class);
    target.mReasonRetryTv = Utils.findRequiredViewAsType(source, R.id.reason_retry_tv, "field 'mReasonRetryTv'", TextView.class);
    // Untyped lookup, so this field and mRootView receive a plain View with no class check.
    target.mReasonSelectLayout = Utils.findRequiredView(source, R.id.reason_select_layout, "field 'mReasonSelectLayout'");
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mShowRefundReasonTv = Utils.findRequiredViewAsType(source, R.id.show_refund_reason_tv, "field 'mShowRefundReasonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundMoneyApplicationActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so after unbind the activity no
    // longer holds any of these views.
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRefundReasonRootLayout = null;
    target.mSubmit = null;
    target.mCoverImageIv = null;
    target.mGoodsTitleTv = null;
    target.mSpecTv = null;
    target.mPriceTv = null;
    target.mGoodsNum = null;
    target.mRefundPriceTv = null;
    target.mRefundPriceTips = null;
    target.mRemarkEt = null;
    target.mReasonRetryTv = null;
    target.mReasonSelectLayout = null;
    target.mRootView = null;
    target.mShowRefundReasonTv = null;
  }
}
