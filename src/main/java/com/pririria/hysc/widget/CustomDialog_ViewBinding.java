/*
 * ButterKnife binder for CustomDialog. It assigns the dialog's six view fields by id and sends
 * clicks on both buttons to onViewClick. The button views are kept so that unbind can remove their
 * listeners; after unbind, this binder cannot be used again.
 */
package com.pririria.hysc.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  private View leftBtnView;
  private View rightBtnView;

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target) {
    // Uses the window's decor view as the search root, so the content view must already be set and
    // getWindow() must not return null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialog_ViewBinding(final CustomDialog target, View source) {
    this.target = target;

    // Required lookups throw an exception naming the field if the id is missing or the view is of
    // the wrong type.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconIv'", ImageView.class);
    target.mTextContentTv = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContentTv'", TextView.class);
    target.mErrorCodeTv = Utils.findRequiredViewAsType(source, R.id.error_code, "field 'mErrorCodeTv'", TextView.class);
    target.mErrorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'mErrorMsgTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'mLeftBtnTv' and method 'onViewClick'");
    target.mLeftBtnTv = Utils.castView(view, R.id.left_btn, "field 'mLeftBtnTv'", TextView.class);
    leftBtnView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtnTv' and method 'onViewClick'");
    target.mRightBtnTv = Utils.castView(view, R.id.right_btn, "field 'mRightBtnTv'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialog target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mTextContentTv = null;
    target.mErrorCodeTv = null;
    target.mErrorMsgTv = null;
    target.mLeftBtnTv = null;
    target.mRightBtnTv = null;

    // Removing the listeners stops the button views from keeping a reference to the dialog.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
