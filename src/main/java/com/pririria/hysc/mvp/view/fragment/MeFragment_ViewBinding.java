/*
 * Binds the views of an inflated layout to fields of a MeFragment and routes clicks on sixteen of
 * those views to its onViewClicked method. The constructor looks up each view by id under the
 * given root, checks its type, stores it in the fragment, and for clickable views keeps its own
 * reference and attaches a listener. unbind reverses this by nulling the fragment's view fields
 * and detaching every listener it attached. The constructor must run before the fragment touches
 * any bound field, and unbind may run only once per binding.
 */
package com.pririria.hysc.mvp.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pririria.hysc.R;
import com.pririria.hysc.mvp.view.widget.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment from construction until unbind; unbind treats null here as the sign that
     * bindings were already cleared.
     */
    private MeFragment target;
    /**
     * This field and the fifteen below each keep one view that received a click listener, so
     * unbind can detach the listener without reading the fragment's fields, which it has already
     * nulled by then.
     */
    private View view7f090235;
    private View view7f0905ab;
    private View view7f0903d5;
    private View view7f0902ca;
    private View view7f090111;
    private View view7f0902f1;
    private View view7f090445;
    private View view7f0903ce;
    private View view7f09052c;
    private View view7f09009a;
    private View view7f0902c8;
    private View view7f0902c9;
    private View view7f0902db;
    private View view7f0902dc;
    private View view7f090448;
    private View view7f090400;

    /**
     * The source must be the root view holding every id used below. If an id is missing, or a view
     * is not of the class asked for, the lookup throws IllegalStateException, and the message
     * includes the description string. Because of this, renaming or removing an id in the layout
     * fails here at bind time rather than later with a null field.
     */
    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // A single scratch variable is reused for each clickable view between its lookup and the
        // listener setup.
        View view;
        // Each clickable view follows the same four steps: find it, cast it into the fragment
        // field, keep it in a local field for unbind, and attach a listener.
        view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onViewClicked'");
        target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", CircleImageView.class);
        view7f090235 = view;
        // The debouncing listener drops a click that arrives before the previous one has been let
        // through, so a fast double tap calls onViewClicked once. Every clickable view here hands
        // itself to the same handler, which must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call; this view gets no
        // listener, so no reference to it is kept for unbind.
        target.txt_my_customer_service = Utils.findRequiredViewAsType(source, R.id.txt_my_customer_service, "field 'txt_my_customer_service'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onViewClicked'");
        target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        view7f0905ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_shenhe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tv_shenhe'", TextView.class);
        target.look_orders = Utils.findRequiredViewAsType(source, R.id.look_orders, "field 'look_orders'", RelativeLayout.class);
        target.iv_companey = Utils.findRequiredViewAsType(source, R.id.iv_companey, "field 'iv_companey'", ImageView.class);
        target.ly_payment = Utils.findRequiredViewAsType(source, R.id.ly_payment, "field 'ly_payment'", FrameLayout.class);
        target.ly_delivered = Utils.findRequiredViewAsType(source, R.id.ly_delivered, "field 'ly_delivered'", FrameLayout.class);
        target.ly_receipt = Utils.findRequiredViewAsType(source, R.id.ly_receipt, "field 'ly_receipt'", FrameLayout.class);
        target.ly_finished = Utils.findRequiredViewAsType(source, R.id.ly_finished, "field 'ly_finished'", FrameLayout.class);
        // The field name differs from the id here. The description string is used only in error
        // messages, so it names the field rather than the id.
        view = Utils.findRequiredView(source, R.id.refund_layout, "field 'mRefundLayout' and method 'onViewClicked'");
        target.mRefundLayout = Utils.castView(view, R.id.refund_layout, "field 'mRefundLayout'", FrameLayout.class);
        view7f0903d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_address_manage, "field 'ly_address_manage' and method 'onViewClicked'");
        target.ly_address_manage = Utils.castView(view, R.id.ly_address_manage, "field 'ly_address_manage'", RelativeLayout.class);
        view7f0902ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deal_layout, "field 'mDealLayout' and method 'onViewClicked'");
        target.mDealLayout = Utils.castView(view, R.id.deal_layout, "field 'mDealLayout'", RelativeLayout.class);
        view7f090111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_icon, "field 'mMessageIcon' and method 'onViewClicked'");
        target.mMessageIcon = Utils.castView(view, R.id.message_icon, "field 'mMessageIcon'", ImageView.class);
        view7f0902f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_icon, "field 'mSettingIcon' and method 'onViewClicked'");
        target.mSettingIcon = Utils.castView(view, R.id.setting_icon, "field 'mSettingIcon'", ImageView.class);
        view7f090445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refund_deal_layout, "field 'mRefundDealLayout' and method 'onViewClicked'");
        // This view is stored without castView, so no class check is made against the layout and
        // any view type under this id binds.
        target.mRefundDealLayout = view;
        view7f0903ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_point_of_shop, "field 'mToPointOfShop' and method 'onViewClicked'");
        target.mToPointOfShop = Utils.castView(view, R.id.to_point_of_shop, "field 'mToPointOfShop'", TextView.class);
        view7f09052c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_oil_layout, "field 'mBuyOilLayout' and method 'onViewClicked'");
        // Like mRefundDealLayout above, this is stored as a plain View with no class check.
        target.mBuyOilLayout = view;
        view7f09009a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with neither a cast nor a listener, so a type change in the layout
        // does not affect this binding.
        target.mBuyOilDividerLayout = Utils.findRequiredView(source, R.id.buy_oil_divider_layout, "field 'mBuyOilDividerLayout'");
        // Binding fails at startup if the layout element under this id is ever changed to
        // something other than a SmartRefreshLayout.
        target.bl_p = Utils.findRequiredViewAsType(source, R.id.bl_p, "field 'bl_p'", SmartRefreshLayout.class);
        target.fl_s = Utils.findRequiredViewAsType(source, R.id.fl_s, "field 'fl_s'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ly_accnt_, "field 'ly_accnt_' and method 'onViewClicked'");
        target.ly_accnt_ = Utils.castView(view, R.id.ly_accnt_, "field 'ly_accnt_'", RelativeLayout.class);
        view7f0902c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_account_, "field 'ly_account_' and method 'onViewClicked'");
        target.ly_account_ = Utils.castView(view, R.id.ly_account_, "field 'ly_account_'", RelativeLayout.class);
        view7f0902c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyge, "field 'lyge' and method 'onViewClicked'");
        target.lyge = Utils.castView(view, R.id.lyge, "field 'lyge'", RelativeLayout.class);
        view7f0902db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lymanage, "field 'lymanage' and method 'onViewClicked'");
        target.lymanage = Utils.castView(view, R.id.lymanage, "field 'lymanage'", RelativeLayout.class);
        view7f0902dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_container, "field 'mShareContainer' and method 'onViewClicked'");
        target.mShareContainer = Utils.castView(view, R.id.share_container, "field 'mShareContainer'", RelativeLayout.class);
        view7f090448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like mBuyOilDividerLayout, this is a plain View lookup with no listener.
        target.mShowPointLayout = Utils.findRequiredView(source, R.id.show_point_layout, "field 'mShowPointLayout'");
        view = Utils.findRequiredView(source, R.id.rl_call, "field 'rl_call' and method 'onViewClicked'");
        target.rl_call = Utils.castView(view, R.id.rl_call, "field 'rl_call'", RelativeLayout.class);
        view7f090400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Five required TextViews are gathered into one list in argument order, so index 0 is
        // message_tint and index 4 is refund_message_tint. Each lookup throws instead of returning
        // null, so the null filtering never removes an entry and the list has five items.
        target.tv_message = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.message_tint, "field 'tv_message'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.message_tint_2, "field 'tv_message'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.message_tint_3, "field 'tv_message'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.message_tint_4, "field 'tv_message'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.refund_message_tint, "field 'tv_message'", TextView.class));
        // Index 0 is tv_show and index 1 is the same tv_name view already stored in
        // target.tv_name, which also carries a click listener, so text changes made through either
        // reference land on one view.
        target.tv_number = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_number'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_number'", TextView.class));
    }

    /**
     * A subclass that overrides unbind must call this implementation, or its fields and listeners
     * stay attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        MeFragment target = this.target;
        // A second call to unbind ends here with an exception instead of dereferencing views that
        // are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the per-view work means a call that fails partway through
        // still counts as unbound.
        this.target = null;

        // Nulling the view fields drops the fragment's hold on the view hierarchy, so the views
        // can be released while the fragment instance lives on.
        target.img_head = null;
        target.txt_my_customer_service = null;
        target.tv_name = null;
        target.tv_shenhe = null;
        target.look_orders = null;
        target.iv_companey = null;
        target.ly_payment = null;
        target.ly_delivered = null;
        target.ly_receipt = null;
        target.ly_finished = null;
        target.mRefundLayout = null;
        target.logout = null;
        target.ly_address_manage = null;
        target.tv_code = null;
        target.mDealLayout = null;
        target.mMessageIcon = null;
        target.mSettingIcon = null;
        target.mRefundDealLayout = null;
        target.mToPointOfShop = null;
        target.mBuyOilLayout = null;
        target.mBuyOilDividerLayout = null;
        target.bl_p = null;
        target.fl_s = null;
        target.ly_accnt_ = null;
        target.ly_account_ = null;
        target.lyge = null;
        target.lymanage = null;
        target.mShareContainer = null;
        target.mShowPointLayout = null;
        target.rl_call = null;
        target.tv_message = null;
        target.tv_number = null;

        // Each listener is an anonymous class that captures the fragment, so detaching it removes
        // the path from a view back to the fragment. The stored references are then cleared as
        // well, pairing one-for-one with the sixteen listeners attached in the constructor.
        view7f090235.setOnClickListener(null);
        view7f090235 = null;
        view7f0905ab.setOnClickListener(null);
        view7f0905ab = null;
        view7f0903d5.setOnClickListener(null);
        view7f0903d5 = null;
        view7f0902ca.setOnClickListener(null);
        view7f0902ca = null;
        view7f090111.setOnClickListener(null);
        view7f090111 = null;
        view7f0902f1.setOnClickListener(null);
        view7f0902f1 = null;
        view7f090445.setOnClickListener(null);
        view7f090445 = null;
        view7f0903ce.setOnClickListener(null);
        view7f0903ce = null;
        view7f09052c.setOnClickListener(null);
        view7f09052c = null;
        view7f09009a.setOnClickListener(null);
        view7f09009a = null;
        view7f0902c8.setOnClickListener(null);
        view7f0902c8 = null;
        view7f0902c9.setOnClickListener(null);
        view7f0902c9 = null;
        view7f0902db.setOnClickListener(null);
        view7f0902db = null;
        view7f0902dc.setOnClickListener(null);
        view7f0902dc = null;
        view7f090448.setOnClickListener(null);
        view7f090448 = null;
        view7f090400.setOnClickListener(null);
        view7f090400 = null;
    }
}
