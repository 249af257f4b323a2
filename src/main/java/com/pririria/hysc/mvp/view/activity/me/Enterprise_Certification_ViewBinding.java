/*
 * Wires the Enterprise_Certification screen's views to its fields and click handling, and undoes
 * that wiring on unbind. The constructor looks each view up by id under a root view and stores
 * typed references on the target. It gives eleven views a debounced listener that forwards every
 * click to target.onViewClicked, so that one method must tell the views apart by id. It also keeps
 * its own reference to each clickable view, so unbind can remove the listeners after nulling the
 * target's fields. A second unbind call throws.
 */
package com.pririria.hysc.mvp.view.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class Enterprise_Certification_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is the marker that the bindings have
   * already been cleared.
   */
  private Enterprise_Certification target;

  /**
   * References to all eleven clickable views, kept here because several of them have no individual
   * field on the target, and unbind needs every one to remove its listener.
   */
  private View teOkView;
  private View tv4View;
  private View flBackView;
  private View ivShuiView;
  private View ivZhengView;
  private View ivFanView;
  private View et1View;
  private View et2View;
  private View et3View;
  private View et4View;
  private View et5View;

  @UiThread
  public Enterprise_Certification_ViewBinding(Enterprise_Certification target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Enterprise_Certification_ViewBinding(final Enterprise_Certification target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, if the id is absent, so a
    // layout missing any of these ids fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.te_ok, "field 'te_ok' and method 'onViewClicked'");
    target.te_ok = Utils.castView(view, R.id.te_ok, "field 'te_ok'", TextView.class);
    teOkView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop has handled the current
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv_4' and method 'onViewClicked'");
    target.tv_4 = Utils.castView(view, R.id.tv_4, "field 'tv_4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only, with no click handler; findRequiredViewAsType does the
    // lookup and the cast in one step.
    target.scro = Utils.findRequiredViewAsType(source, R.id.scro, "field 'scro'", ScrollView.class);
    target.re_faile = Utils.findRequiredViewAsType(source, R.id.re_faile, "field 're_faile'", RelativeLayout.class);
    target.re_susful = Utils.findRequiredViewAsType(source, R.id.re_susful, "field 're_susful'", RelativeLayout.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three image views and five edit texts get click handling first; their field binding is
    // done afterwards as lists.
    view = Utils.findRequiredView(source, R.id.iv_shui, "method 'onViewClicked'");
    ivShuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zheng, "method 'onViewClicked'");
    ivZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fan, "method 'onViewClicked'");
    ivFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_1, "method 'onViewClicked'");
    et1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_2, "method 'onViewClicked'");
    et2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_3, "method 'onViewClicked'");
    et3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_4, "method 'onViewClicked'");
    et4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_5, "method 'onViewClicked'");
    et5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each image view is looked up again to build the list. findRequiredViewAsType has already
    // thrown for a missing id, so the list holds three entries in the order iv_shui, iv_zheng,
    // iv_fan.
    target.ivList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_shui, "field 'ivList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_zheng, "field 'ivList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_fan, "field 'ivList'", ImageView.class));
    // The edit texts are bound the same way in order et_1 to et_5, so index 0 is et_1 for any code
    // that reads tv_list by position.
    target.tv_list = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.et_1, "field 'tv_list'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_2, "field 'tv_list'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_3, "field 'tv_list'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_4, "field 'tv_list'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_5, "field 'tv_list'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // touching the views again.
    Enterprise_Certification target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_ok = null;
    target.tv_4 = null;
    target.scro = null;
    target.re_faile = null;
    target.re_susful = null;
    target.tv_select = null;
    target.fl_back = null;
    target.ivList = null;
    target.tv_list = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    teOkView.setOnClickListener(null);
    teOkView = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    ivShuiView.setOnClickListener(null);
    ivShuiView = null;
    ivZhengView.setOnClickListener(null);
    ivZhengView = null;
    ivFanView.setOnClickListener(null);
    ivFanView = null;
    et1View.setOnClickListener(null);
    et1View = null;
    et2View.setOnClickListener(null);
    et2View = null;
    et3View.setOnClickListener(null);
    et3View = null;
    et4View.setOnClickListener(null);
    et4View = null;
    et5View.setOnClickListener(null);
    et5View = null;
  }
}
