/*
 * Binds MainActivity's four bottom bar containers to its onViewClicked(View) handler and fills its
 * tab icon and label lists with ButterKnife. The constructor records each clickable view so
 * unbind() can remove its listener, and unbind() may run only once.
 */
package com.pririria.hysc.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rl0ClickView;

  private View rl1ClickView;

  private View rl2ClickView;

  private View rl3ClickView;

  /**
   * Looks up ids from the window's decor view, so the content view must be set first.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // rl_0 to rl_3 get only a click listener and no field; a missing id throws at bind time.
    view = Utils.findRequiredView(source, R.id.rl_0, "method 'onViewClicked'");
    rl0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
    rl1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onViewClicked'");
    rl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'onViewClicked'");
    rl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Argument order sets list order, which changeSelected uses as the tab index: ivBGList.get(0)
    // is iv_home and get(3) is iv_me, matching tv_0 to tv_3 in tvColorList.
    target.ivBGList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivBGList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivBGList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivBGList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivBGList'", ImageView.class)
    );
    target.tvColorList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tvColorList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvColorList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvColorList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tvColorList'", TextView.class)
    );
  }

  /**
   * A second call throws IllegalStateException because the first call cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBGList = null;
    target.tvColorList = null;

    // Clearing each listener stops bar clicks from reaching the activity once it is unbound.
    rl0ClickView.setOnClickListener(null);
    rl0ClickView = null;
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
    rl3ClickView.setOnClickListener(null);
    rl3ClickView = null;
  }
}
