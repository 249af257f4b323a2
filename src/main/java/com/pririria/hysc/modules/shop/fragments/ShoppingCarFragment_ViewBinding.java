/*
 * Looks up four views in the source view and assigns them to ShoppingCarFragment fields: the
 * multi-state frame, the title and edit texts, and the back button. It nulls them all in unbind.
 * findRequiredViewAsType fails if any id is missing or has the wrong type.
 */
package com.pririria.hysc.modules.shop.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class ShoppingCarFragment_ViewBinding implements Unbinder {
  private ShoppingCarFragment target;

  @UiThread
  public ShoppingCarFragment_ViewBinding(ShoppingCarFragment target, View source) {
    this.target = target;

    target.mMultiFrameLayout = Utils.findRequiredViewAsType(source, R.id.multi_frame_layout, "field 'mMultiFrameLayout'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mEditTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'mEditTv'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the fragment again;
    // the fields are then set to null so the fragment drops the views.
    this.target = null;

    target.mMultiFrameLayout = null;
    target.mTitleTv = null;
    target.mEditTv = null;
    target.mBackBtn = null;
  }
}
