/*
 * Binds the views of a goods detail screen to fields of GoodsDetailActivity with ButterKnife, and
 * wires fourteen of them to the activity's single onViewClicked(View) handler. The constructor
 * looks up each id under a root view, casts it to the field's type and stores it on the activity.
 * It also keeps every clickable view in a field of its own. Several ids are read twice, once for a
 * click listener and once into a view list, so the same view instance sits in both places.
 * unbind() may run only once, and it clears the activity's fields and all listeners.
 */
package com.pririria.hysc.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.text.GoodsViewGroup;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets this to null, which is how a second unbind() call is
   * detected.
   */
  private GoodsDetailActivity target;

  /**
   * Each ...ClickView field keeps a view that got a listener in the constructor, so unbind() can
   * remove that listener later; none of them is read anywhere else here.
   */
  private View tvBuyClickView;

  private View tvShopingClickView;

  private View ivGoodShareClickView;

  private View flBackClickView;

  private View rlContainClickView;

  private View goodDetailFlExitClickView;

  private View lyKefuClickView;

  private View lyShoucangClickView;

  private View imBackClickView;

  private View btnJoinCarClickView;

  private View btnPayClickView;

  private View tvMinClickView;

  private View tvBuyNumClickView;

  private View tvAddClickView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched in the whole window;
   * the content view must already be set or the required lookups throw.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below fails fast: a missing id, or a view of another type, throws
   * IllegalStateException naming the field or method from its description string, so a layout
   * change that drops or retypes one of these ids stops the screen at bind time.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View and then cast, so the same instance gets both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onViewClicked'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", RelativeLayout.class);
    tvBuyClickView = view;
    // All fourteen listeners call the same target.onViewClicked(p0), passing the clicked view so
    // the activity can switch on its id; the debouncing base class drops a click that arrives
    // before the re-enable posted after the previous click has run, so a rapid double tap is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only to a field, with no click handling, go straight through
    // findRequiredViewAsType, which looks up and casts in one call.
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shoping, "field 'tv_shoping' and method 'onViewClicked'");
    target.tv_shoping = Utils.castView(view, R.id.tv_shoping, "field 'tv_shoping'", TextView.class);
    tvShopingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good_share, "field 'iv_good_share' and method 'onViewClicked'");
    target.iv_good_share = Utils.castView(view, R.id.iv_good_share, "field 'iv_good_share'", ImageView.class);
    ivGoodShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    // rv_guige must be declared as a GoodsViewGroup in the layout, not just any ViewGroup, or the
    // cast check throws.
    target.rv_guige = Utils.findRequiredViewAsType(source, R.id.rv_guige, "field 'rv_guige'", GoodsViewGroup.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    flBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contain, "field 'rl_contain' and method 'onViewClicked'");
    target.rl_contain = Utils.castView(view, R.id.rl_contain, "field 'rl_contain'", RelativeLayout.class);
    rlContainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_detail_fl_exit, "field 'good_detail_fl_exit' and method 'onViewClicked'");
    target.good_detail_fl_exit = Utils.castView(view, R.id.good_detail_fl_exit, "field 'good_detail_fl_exit'", FrameLayout.class);
    goodDetailFlExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_kefu, "field 'ly_kefu' and method 'onViewClicked'");
    target.ly_kefu = Utils.castView(view, R.id.ly_kefu, "field 'ly_kefu'", LinearLayout.class);
    lyKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_shoucang, "field 'ly_shoucang' and method 'onViewClicked'");
    target.ly_shoucang = Utils.castView(view, R.id.ly_shoucang, "field 'ly_shoucang'", LinearLayout.class);
    lyShoucangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ly_btn = Utils.findRequiredViewAsType(source, R.id.ly_btn, "field 'ly_btn'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", FrameLayout.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", LinearLayout.class);
    target.mCustomNestedScrollView = Utils.findRequiredViewAsType(source, R.id.custom_scroll_view, "field 'mCustomNestedScrollView'", ScrollView.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", RelativeLayout.class);
    // The web field is the WebView class imported from the com.tencent.smtt.sdk package, so the
    // layout must declare that class for this id, not android.webkit.WebView.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.mFreightNum = Utils.findRequiredViewAsType(source, R.id.freight_num, "field 'mFreightNum'", TextView.class);
    target.mSaleNum = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'mSaleNum'", TextView.class);
    target.mTextIndicator = Utils.findRequiredViewAsType(source, R.id.text_indicator, "field 'mTextIndicator'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mOverIv = Utils.findRequiredViewAsType(source, R.id.over_iv, "field 'mOverIv'", TextView.class);
    // From here the clickable views get no single field of their own; they are still reached
    // through the view lists filled below, which look up the same ids again.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    imBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join_car, "method 'onViewClicked'");
    btnJoinCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    btnPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_min, tv_buy_num and tv_add are all clickable, and in the same order they are also entries
    // 0, 1 and 2 of target.tv_manage.
    view = Utils.findRequiredView(source, R.id.tv_min, "method 'onViewClicked'");
    tvMinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_num, "method 'onViewClicked'");
    tvBuyNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list order is fixed by the argument order: tv.get(0) is tv_title_ and tv.get(5) is
    // tv_spec. Each lookup throws rather than return null, so the null filter never shortens this
    // list and it always holds six views.
    target.tv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_title_, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_price_, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_jifen_2, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_facetory, "field 'tv'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv'", TextView.class)
    );
    target.tv_manage = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_manage'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tv_manage'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_manage'", TextView.class)
    );
    // im.get(0) is the same view that received the im_back click listener above, followed by
    // goods_icon and iv_exit.
    target.im = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'im'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'im'", ImageView.class)
    );
    // btn holds btn_join_car at index 0 and btn_pay at index 1, the two views that also got
    // listeners above.
    target.btn = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_join_car, "field 'btn'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn'", Button.class)
    );
  }

  /**
   * Reads and clears target before anything else, so a second call finds null and throws
   * IllegalStateException instead of nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field, lists included, leaves the activity holding no views after
    // unbind; activity code that reads these fields afterwards gets null.
    target.tv_buy = null;
    target.tv_ok = null;
    target.tv_shoping = null;
    target.iv_good_share = null;
    target.tv_stock = null;
    target.rv_guige = null;
    target.fl_back = null;
    target.rl_contain = null;
    target.good_detail_fl_exit = null;
    target.ly_kefu = null;
    target.ly_shoucang = null;
    target.ly_btn = null;
    target.mRootView = null;
    target.mHeaderLayout = null;
    target.mCustomNestedScrollView = null;
    target.mToolbarLayout = null;
    target.web = null;
    target.mFreightNum = null;
    target.mSaleNum = null;
    target.mTextIndicator = null;
    target.banner = null;
    target.mOverIv = null;
    target.tv = null;
    target.tv_manage = null;
    target.im = null;
    target.btn = null;

    // Removing each listener stops the views from calling back into the activity through the
    // captured target, and then the field is dropped. Every click view is set at this point,
    // because the constructor would otherwise have thrown.
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
    tvShopingClickView.setOnClickListener(null);
    tvShopingClickView = null;
    ivGoodShareClickView.setOnClickListener(null);
    ivGoodShareClickView = null;
    flBackClickView.setOnClickListener(null);
    flBackClickView = null;
    rlContainClickView.setOnClickListener(null);
    rlContainClickView = null;
    goodDetailFlExitClickView.setOnClickListener(null);
    goodDetailFlExitClickView = null;
    lyKefuClickView.setOnClickListener(null);
    lyKefuClickView = null;
    lyShoucangClickView.setOnClickListener(null);
    lyShoucangClickView = null;
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    btnJoinCarClickView.setOnClickListener(null);
    btnJoinCarClickView = null;
    btnPayClickView.setOnClickListener(null);
    btnPayClickView = null;
    tvMinClickView.setOnClickListener(null);
    tvMinClickView = null;
    tvBuyNumClickView.setOnClickListener(null);
    tvBuyNumClickView = null;
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
  }
}
