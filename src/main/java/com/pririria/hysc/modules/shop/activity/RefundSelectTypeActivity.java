/*
 * Lets the user choose between a goods refund and a money refund for one order item, then opens
 * the matching application screen. It runs in two modes: when an existing refund detail arrives as
 * JSON in the intent, the item card is filled from it and the JSON is passed on; otherwise the
 * order and item index are read from the RefundOperationPresenter singleton and the chosen type is
 * stored back on it. The activity registers itself with ActivityTaskManager under a fixed name
 * while it is alive.
 */
package com.pririria.hysc.modules.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.OrderDetailBean;
import com.pririria.hysc.http.bean.RefundDetailBean;
import com.pririria.hysc.modules.shop.interfaces.IRefundOperationPresenter;
import com.pririria.hysc.modules.shop.presenters.RefundOperationPresenter;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.Utils;

public class RefundSelectTypeActivity
    extends BaseActivity<IRefundOperationPresenter.ViewCallback, IRefundOperationPresenter.ViewPresenter> {

  /**
   * Sentinel the presenter returns as item position when none is valid;
   * handleNotEditStatusInitData closes the screen when it sees it.
   */
  public static final int DEFAULT_ERROR_LIST_POSITION = -1;
  //退货详情(参数为json格式)
  private RefundDetailBean.DataBean     mRefundDetailBean = null;
  @BindView(R.id.toolbar_layout)
  Toolbar mToolbar;
  //全额退款
  @BindView(R.id.refund_money_layout)
  View    mRefundMoneyLayout;
  //仅退货
  @BindView(R.id.refund_goods_layout)
  View    mRefundGoodsLayout;

  @BindView(R.id.cover_image)
  ImageView mCoverImageIv;
  @BindView(R.id.goods_title)
  TextView  mGoodsTitleTv;
  @BindView(R.id.spec)
  TextView  mSpecTv;
  @BindView(R.id.price)
  TextView  mPriceTv;
  @BindView(R.id.goods_num)
  TextView  mGoodsNum;
  // 订单详情
  private OrderDetailBean.DataBean    mOrderDetailBean;
  /**
   * Index into the details list of mOrderDetailBean for the item being refunded.
   */
  private int                         mListPosition;

  @Override
  protected IRefundOperationPresenter.ViewPresenter initPresenter() {
    // No presenter is created; this screen reads and writes the RefundOperationPresenter singleton
    // directly.
    return null;
  }

  @Override
  public void initWindow() {
  }

  @Override
  public void configViews() {
    // Registered under a fixed name so other code can reach it through ActivityTaskManager;
    // onDestroy removes the same name.
    ActivityTaskManager.getInstance().putActivity("RefundSelectTypeActivity", this);
    initEvent();
    initData();
  }

  //初始化数据
  private void initData() {
    // A non-null bean parsed from this extra means an existing refund is being edited; otherwise a
    // new refund is being started from an order.
    String json = getIntent().getStringExtra("intent_key_refund_detail_bean");
    mRefundDetailBean = JSON.parseObject(json, RefundDetailBean.DataBean.class);
    if (mRefundDetailBean != null) {  //编辑状态
      handleEditStatusInitData();
    } else {  //非编辑状态
      handleNotEditStatusInitData();
    }
  }

  //非编辑状态-初始化数据
  private void handleNotEditStatusInitData() {
    mOrderDetailBean = RefundOperationPresenter.getInstance().getOrderDetailBean();
    mListPosition = RefundOperationPresenter.getInstance().getOrderDetailPosition();
    // Checked before any indexing: position -1 would make get(-1) throw, so the screen shows an
    // error toast and closes instead.
    if (mListPosition == RefundSelectTypeActivity.DEFAULT_ERROR_LIST_POSITION) {
      ToastUtil.show(mContext, "出错了，请稍后再试");
      finish();
      return;
    }

    GlideImageLoader.loadImage(mOrderDetailBean.getDetails().get(mListPosition).getImg_url(), mCoverImageIv);
    mGoodsTitleTv.setText(mOrderDetailBean.getDetails().get(mListPosition).getGoods_name());
    mSpecTv.setText(mOrderDetailBean.getDetails().get(mListPosition).getItem_name());
    // The quantity gets a leading x, so 2 is shown as "x2".
    mGoodsNum.setText("x" + mOrderDetailBean.getDetails().get(mListPosition).getNum());
    // The text is built by Utils from both the price and the points cost of the item.
    String priceOrPoint = Utils.getGoodsPriceOrPoint2Show(mOrderDetailBean.getDetails().get(mListPosition).getPrice(),
        mOrderDetailBean.getDetails().get(mListPosition).getConsume_points());
    mPriceTv.setText(priceOrPoint);
  }

  //编辑状态-初始化数据
  private void handleEditStatusInitData() {
    // Fills the same card as the new-refund branch, but from the refund's own detail.
    GlideImageLoader.loadImage(mRefundDetailBean.getDetail().getImg_url(), mCoverImageIv);
    mGoodsTitleTv.setText(mRefundDetailBean.getDetail().getGoods_name());
    mSpecTv.setText(mRefundDetailBean.getDetail().getItem_name());
    mGoodsNum.setText("x" + mRefundDetailBean.getDetail().getNum());
    String priceOrPoint = Utils.getGoodsPriceOrPoint2Show(mRefundDetailBean.getDetail().getPrice(),
        mRefundDetailBean.getDetail().getConsume_points());
    mPriceTv.setText(priceOrPoint);
  }

  //initialize event
  private void initEvent() {
    //返回按钮
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_refund_select_type;
  }

  @Override
  public void initDatas() {
  }

  //退货、退款事件
  @OnClick({R.id.refund_goods_layout, R.id.refund_money_layout})
  public void onViewClick(View view) {
    Intent intent;
    switch (view.getId()) {
      //仅退货
      case R.id.refund_goods_layout:
        // In edit mode the refund is passed on as JSON under the same key this screen read;
        // otherwise the chosen type is recorded on the shared presenter instead.
        intent = new Intent(mContext, RefundGoodsApplicationActivity.class);
        if(mRefundDetailBean != null) {
          intent.putExtra("intent_key_refund_detail_bean", JSON.toJSONString(mRefundDetailBean));
        } else {
          RefundOperationPresenter.getInstance().setState(RefundOperationPresenter.STATE_REFUND_GOODS);
        }

        startActivity(intent);
        break;
      //全额退款
      case R.id.refund_money_layout:
        // Same handling as the goods branch, with the money state.
        intent = new Intent(mContext, RefundMoneyApplicationActivity.class);

        if(mRefundDetailBean != null) {
          intent.putExtra("intent_key_refund_detail_bean", JSON.toJSONString(mRefundDetailBean));
        } else {
          RefundOperationPresenter.getInstance().setState(RefundOperationPresenter.STATE_REFUND_MONEY);
        }

        startActivity(intent);
        break;
      default:
    }
  }

  //default window
  @Override
  protected void setDefaultWindow() {
    // The base window setup runs first; the status bar is then made white with dark icons.
    super.setDefaultWindow();
    //设置状态栏颜色
    ImmersionBar.with(this)
        .statusBarColor(R.color.white)
        .statusBarDarkFont(true, 0.2f)
        .fitsSystemWindows(true)
        .init();
  }

  //remove activity
  @Override
  protected void onDestroy() {
    ActivityTaskManager.getInstance().removeActivity("RefundSelectTypeActivity");
    super.onDestroy();
  }
}
