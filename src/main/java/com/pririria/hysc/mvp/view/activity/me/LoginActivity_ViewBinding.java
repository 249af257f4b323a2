/*
 * Connects LoginActivity's fields to views in its layout and routes clicks on five of them to
 * onViewClicked. Each required view is found by id under the source view, cast to the field's type
 * and assigned directly into the activity's field; a failed lookup or cast throws with a message
 * naming the field. The clickable views are also kept in this object so unbind can detach their
 * listeners. unbind clears the activity's fields and removes the listeners, and it can run only
 * once, since a second call throws IllegalStateException.
 */
package com.pririria.hysc.mvp.view.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can remove the listener from this exact view object after the activity's own
   * field is nulled.
   */
  private View backIvView;

  private View btnSendcodeView;

  private View btnLoginView;

  private View readTextView;

  private View wechatIvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into the field, kept here, then
    // given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use the one-step find-and-cast helper and are not kept here.
    target.mBigTitle = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mBigTitle'", TextView.class);
    target.etxt_phone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'etxt_phone'", EditText.class);
    target.edittxt_code = Utils.findRequiredViewAsType(source, R.id.edittxt_code, "field 'edittxt_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Sendcode, "field 'btn_Sendcode' and method 'onViewClicked'");
    target.btn_Sendcode = Utils.castView(view, R.id.btn_Sendcode, "field 'btn_Sendcode'", TextView.class);
    btnSendcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_text, "field 'read_text' and method 'onViewClicked'");
    target.read_text = Utils.castView(view, R.id.read_text, "field 'read_text'", TextView.class);
    readTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View with no cast, so the field accepts any view type.
    target.mSocialLoginLayout = Utils.findRequiredView(source, R.id.social_login_layout, "field 'mSocialLoginLayout'");
    view = Utils.findRequiredView(source, R.id.wechat_iv, "field 'mWechatIv' and method 'onViewClicked'");
    target.mWechatIv = Utils.castView(view, R.id.wechat_iv, "field 'mWechatIv'", ImageView.class);
    wechatIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind; target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mBigTitle = null;
    target.etxt_phone = null;
    target.edittxt_code = null;
    target.btn_Sendcode = null;
    target.check_box = null;
    target.btn_login = null;
    target.read_text = null;
    target.mSocialLoginLayout = null;
    target.mWechatIv = null;

    // Listeners are removed after the fields are nulled, which works because the views are held
    // here rather than read back from the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    btnSendcodeView.setOnClickListener(null);
    btnSendcodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    readTextView.setOnClickListener(null);
    readTextView = null;
    wechatIvView.setOnClickListener(null);
    wechatIvView = null;
  }
}
