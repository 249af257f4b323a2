/*
 * Binds MyShareActivity's views for ButterKnife. The constructor looks up the back icon, the
 * QR-code icon and the content layout in the source view, and stores them in the activity's
 * fields. It routes taps on both icons to onViewClick through debounced listeners. unbind clears
 * the fields and removes those listeners.
 */
package com.pririria.hysc.modules.share.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  private View view2131296365;

  private View view2131297061;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the string names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'mBackIcon' and method 'onViewClick'");
    target.mBackIcon = Utils.castView(view, R.id.back_icon, "field 'mBackIcon'", ImageView.class);
    // Kept so that unbind can remove this view's click listener.
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_share_qrcode_icon, "field 'mMyShareQrcodeIcon' and method 'onViewClick'");
    target.mMyShareQrcodeIcon = Utils.castView(view, R.id.my_share_qrcode_icon, "field 'mMyShareQrcodeIcon'", ImageView.class);
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIcon = null;
    target.mMyShareQrcodeIcon = null;
    target.mContentLayout = null;

    // Removing the listeners drops the views' references back to the activity through target.
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
  }
}
