/*
 * Binds eighteen RefundGoodsApplicationActivity fields to views in its layout. These cover the
 * toolbar, the photo list, the goods summary (cover, title, spec, price, count), the refund amount
 * and its tips, the remark input, the reason controls, a switch and the root view. The
 * one-argument constructor searches from the window's decor view, while the two-argument one
 * accepts any root, so the same lookups also work on an inflated view. unbind releases all
 * eighteen references and the target, and it rejects a second call.
 */
package com.pririria.hysc.modules.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class RefundGoodsApplicationActivity_ViewBinding implements Unbinder {
    private RefundGoodsApplicationActivity target;

    @UiThread
    public RefundGoodsApplicationActivity_ViewBinding(RefundGoodsApplicationActivity target) {
        // Delegates with the decor view so that the lookups cover the whole window, including the
        // toolbar.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundGoodsApplicationActivity_ViewBinding(RefundGoodsApplicationActivity target, View source) {
        this.target = target;

        // Each typed lookup throws when its id is missing or the found view is not of the
        // requested class; the quoted string names the field in that error message.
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
        // Fields declared as plain View use the untyped lookup, which only checks that the id
        // exists.
        target.mRefundDescLayout = Utils.findRequiredView(source, R.id.refund_desc_layout, "field 'mRefundDescLayout'");
        target.mSwitchSh = Utils.findRequiredViewAsType(source, R.id.switch_sh, "field 'mSwitchSh'", SwitchCompat.class);
        target.mReasonSelectLayout = Utils.findRequiredView(source, R.id.reason_select_layout, "field 'mReasonSelectLayout'");
        // mRootView is resolved by id like the others, so root_view must be the search root itself
        // or one of its descendants.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mShowRefundReasonTv = Utils.findRequiredViewAsType(source, R.id.show_refund_reason_tv, "field 'mShowRefundReasonTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, which marks the
        // binding as spent before any field is touched.
        RefundGoodsApplicationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the activity release its views after unbinding; from here
        // on the fields read null.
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
        target.mRefundDescLayout = null;
        target.mSwitchSh = null;
        target.mReasonSelectLayout = null;
        target.mRootView = null;
        target.mShowRefundReasonTv = null;
    }
}
