/*
 * Connects ExchangeActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, casts it and stores it in the activity, and attaches click listeners
 * that call onViewClicked. unbind later clears those fields and listeners. The three clickable
 * views are also kept in this object so unbind can remove their listeners.
 */
package com.pririria.hysc.mvp.view.activity.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind finds it null and throws.
     */
    private ExchangeActivity target;

    private View tvBackView;
    private View flBackView;
    private View ivExchangeBackView;

    @UiThread
    public ExchangeActivity_ViewBinding(ExchangeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has another type, and the quoted
        // text names the field in the error message.
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_information = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tv_information'", TextView.class);
        // The view is looked up once and then cast, so the object stored in the field is the same
        // one that gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
        target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
        tvBackView = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still pending,
        // so a quick double tap leads to a single handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ly_excha_contian = Utils.findRequiredViewAsType(source, R.id.ly_excha_contian, "field 'ly_excha_contian'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
        target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        flBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exchange_back, "field 'iv_exchange_back' and method 'onViewClicked'");
        target.iv_exchange_back = Utils.castView(view, R.id.iv_exchange_back, "field 'iv_exchange_back'", ImageView.class);
        ivExchangeBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The list keeps this id order, which ExchangeActivity indexes by position. Each lookup is
        // required, so no element is actually filtered out.
        target.tv_i = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_i'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_order_point, "field 'tv_i'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_echa_pay_or, "field 'tv_i'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_order_user, "field 'tv_i'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tv_i'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeActivity target = this.target;
        // Guards against a second call, since the fields below would already have been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_icon = null;
        target.tv_information = null;
        target.tv_back = null;
        target.ly_excha_contian = null;
        target.fl_back = null;
        target.iv_exchange_back = null;
        target.tv_i = null;

        // Removing the listeners ends calls into onViewClicked and drops the listeners' references
        // to the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        flBackView.setOnClickListener(null);
        flBackView = null;
        ivExchangeBackView.setOnClickListener(null);
        ivExchangeBackView = null;
    }
}
