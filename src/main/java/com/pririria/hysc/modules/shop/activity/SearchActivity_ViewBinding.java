/*
 * Binds the six SearchActivity fields marked @BindView by looking up each id under a root view and
 * casting the view to the field's type; a missing id makes the lookup throw, with the field name
 * in the message. unbind nulls the same fields and may be called only once.
 */
package com.pririria.hysc.modules.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'mBackIcon'", ImageView.class);
    target.mSubmitSearchTv = Utils.findRequiredViewAsType(source, R.id.submit_search, "field 'mSubmitSearchTv'", TextView.class);
    target.mInputSearch = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'mInputSearch'", EditText.class);
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mClearInputIv = Utils.findRequiredViewAsType(source, R.id.clear_input, "field 'mClearInputIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a later unbind call fails the check
    // above.
    this.target = null;

    target.mBackIcon = null;
    target.mSubmitSearchTv = null;
    target.mInputSearch = null;
    target.mDivider1 = null;
    target.mFrameLayout = null;
    target.mClearInputIv = null;
  }
}
