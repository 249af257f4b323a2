/*
 * Binds the views of the user-info settings screen to fields of a UserInfoSettingActivity and
 * sends clicks on five layouts to its single onViewClick method. The one-argument constructor
 * searches the activity's window decor view; the two-argument one does the lookups, and each
 * required lookup throws when its id is absent. Every clickable view is also kept in a field here
 * so that unbind can detach its listener. unbind may run once after construction, and a second
 * call throws.
 */
package com.pririria.hysc.modules.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;
import com.pririria.hysc.mvp.view.widget.CircleImageView;

public class UserInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private UserInfoSettingActivity target;

  /**
   * Held only so that unbind can remove the listener set on the head image layout; the other four
   * view fields serve the same purpose for their layouts.
   */
  private View headImageLayoutView;

  private View aliasLayoutView;

  private View sexLayoutView;

  private View clearCacheLayoutView;

  private View layoutChangeWxView;

  @UiThread
  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSettingActivity_ViewBinding(final UserInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message raised when the id is missing
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.head_image_layout, "field 'mHeadImageLayout' and method 'onViewClick'");
    target.mHeadImageLayout = Utils.castView(view, R.id.head_image_layout, "field 'mHeadImageLayout'", ConstraintLayout.class);
    headImageLayoutView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself, so
    // a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five layouts share onViewClick, which has to tell them apart by the clicked view's
        // id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alias_layout, "field 'mAliasLayout' and method 'onViewClick'");
    target.mAliasLayout = Utils.castView(view, R.id.alias_layout, "field 'mAliasLayout'", ConstraintLayout.class);
    aliasLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mAliasTv = Utils.findRequiredViewAsType(source, R.id.alias_tv, "field 'mAliasTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'mSexLayout' and method 'onViewClick'");
    target.mSexLayout = Utils.castView(view, R.id.sex_layout, "field 'mSexLayout'", ConstraintLayout.class);
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'mHeadImage'", CircleImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mClearCache = Utils.findRequiredViewAsType(source, R.id.clear_cache, "field 'mClearCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache_layout, "field 'mClearCacheLayout' and method 'onViewClick'");
    target.mClearCacheLayout = Utils.castView(view, R.id.clear_cache_layout, "field 'mClearCacheLayout'", ConstraintLayout.class);
    clearCacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'mLogout'", TextView.class);
    // Unlike the other clickable layouts, this one is stored as a plain View with no cast, so any
    // view type under this id is accepted.
    view = Utils.findRequiredView(source, R.id.layout_change_wx, "field 'mLayoutChangeWx' and method 'onViewClick'");
    target.mLayoutChangeWx = view;
    layoutChangeWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvChangeWx = Utils.findRequiredViewAsType(source, R.id.tv_change_wx, "field 'mTvChangeWx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoSettingActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail here rather than touch
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so it stops holding views once the binding is
    // released.
    target.mHeadImageLayout = null;
    target.mAliasLayout = null;
    target.mAliasTv = null;
    target.mSexLayout = null;
    target.mSexTv = null;
    target.mHeadImage = null;
    target.mToolbar = null;
    target.mClearCache = null;
    target.mClearCacheLayout = null;
    target.mLogout = null;
    target.mLayoutChangeWx = null;
    target.mTvChangeWx = null;

    // Removing the listeners drops the anonymous listener objects, each of which captures target,
    // from the views.
    headImageLayoutView.setOnClickListener(null);
    headImageLayoutView = null;
    aliasLayoutView.setOnClickListener(null);
    aliasLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    clearCacheLayoutView.setOnClickListener(null);
    clearCacheLayoutView = null;
    layoutChangeWxView.setOnClickListener(null);
    layoutChangeWxView = null;
  }
}
