/*
 * Binds CategoryFragment's views: the constructor finds the frame layout and both lists by id and
 * stores them in the fragment, and unbind clears them once.
 */
package com.pririria.hysc.mvp.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.mMultiFrameLayout = Utils.findRequiredViewAsType(source, R.id.multi_frame_layout, "field 'mMultiFrameLayout'", FrameLayout.class);
    // Both lists are required, so neither is null, and lv keeps the id order: lv_menu first, then
    // lv_home.
    target.lv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv'", ListView.class),
        Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lv'", ListView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiFrameLayout = null;
    target.lv = null;
  }
}
