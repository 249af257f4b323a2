/*
 * Wires the views of SetRefundGoodsLogisticsInfoActivity to its fields with Butter Knife and
 * releases them on unbind. Each lookup is by layout id and is required, so a missing view or one
 * of the wrong type fails when the binding is built.
 */
package com.pririria.hysc.modules.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class SetRefundGoodsLogisticsInfoActivity_ViewBinding implements Unbinder {
  private SetRefundGoodsLogisticsInfoActivity target;

  @UiThread
  public SetRefundGoodsLogisticsInfoActivity_ViewBinding(
      SetRefundGoodsLogisticsInfoActivity target) {
    // With no source view given, the activity's decor view is used, so lookups search the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetRefundGoodsLogisticsInfoActivity_ViewBinding(
      SetRefundGoodsLogisticsInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast; the quoted
    // field name is used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitleTv'", TextView.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", ImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mSpecTv = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpecTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTv'", TextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'mGoodsNum'", TextView.class);
    // The list keeps the et1 to et4 order, which gives the indices 0 to 3 that the activity uses;
    // listFilteringNull drops nulls, although required lookups do not return null.
    target.mEtListTv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.et1, "field 'mEtListTv'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et2, "field 'mEtListTv'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et3, "field 'mEtListTv'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et4, "field 'mEtListTv'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRefundGoodsLogisticsInfoActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from holding views after unbinding.
    target.mToolbar = null;
    target.mToolbarTitleTv = null;
    target.mSubmitTv = null;
    target.mCoverImage = null;
    target.mGoodsTitleTv = null;
    target.mSpecTv = null;
    target.mPriceTv = null;
    target.mGoodsNum = null;
    target.mEtListTv = null;
  }
}
