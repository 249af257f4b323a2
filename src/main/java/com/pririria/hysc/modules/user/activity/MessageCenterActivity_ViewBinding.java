/*
 * Binds MessageCenterActivity's four annotated view fields by ID and clears them on unbind. The
 * single-argument constructor searches the activity's window decor view. Utils.findRequiredView
 * and findRequiredViewAsType throw if an ID is missing or has the wrong type.
 */
package com.pririria.hysc.modules.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pririria.hysc.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Searches the whole window, so the views must already be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStatusBarWrapper = Utils.findRequiredView(source, R.id.status_bar_wrapper, "field 'mStatusBarWrapper'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first releases the activity, and the view fields are then nulled.
    this.target = null;

    target.mToolbar = null;
    target.mStatusBarWrapper = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
