/*
 * Shows one order's details. The activity puts a MultiLayoutLoader into the toolbar layout's
 * frame, starts it in the loading state, and on every resume asks the presenter for the order
 * using the stored token. The presenter answers through the ViewCallback methods, which switch the
 * loader between the success, empty and network-error states. onGetOrderDetail fills the text
 * views cached by createSuccessView and rebuilds one row per ordered item. Rows link to goods
 * detail, logistics and after-sale screens, and refund context is handed to shared presenter
 * singletons before those screens start.
 */
package com.pririria.hysc.modules.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.kproduce.roundcorners.RoundImageView;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.OrderDetailBean;
import com.pririria.hysc.modules.shop.interfaces.IOrderDetailContract;
import com.pririria.hysc.modules.shop.presenters.OrderDetailPresenter;
import com.pririria.hysc.modules.shop.presenters.RefundDetailPresenter;
import com.pririria.hysc.modules.shop.presenters.RefundOperationPresenter;
import com.pririria.hysc.mvp.view.activity.me.AllOrdersFragment;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.Utils;

/**
 * The type parameters tie the base activity to the order-detail contract, so mPresenter is the
 * view presenter returned by initPresenter.
 */
public class OrderDetailActivity extends BaseActivity<IOrderDetailContract.ViewCallback, IOrderDetailContract.ViewPresenter> implements IOrderDetailContract.ViewCallback{

    @BindView(R.id.toolbar_layout)
    Toolbar mToolbar;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    /**
     * Holds the loading, empty, network-error and success layouts; the text view fields below stay
     * null until it asks for the success view.
     */
    private MultiLayoutLoader mMultiLayoutLoader;
    private View mSuccessView;
    private TextView mContactWorker;
    private TextView mOrderIdTv;
    private TextView mOrderCrateTimeTv;
    private TextView mPayCreateTimeTv;
    private TextView mOrderStatusTv;
    private View mOwnerLayout;
    private TextView mOwnerNameTv;
    private TextView mContactTv;
    private TextView mAddressTv;
    private TextView mTotalPriceTv;
    private TextView mLogisticsPrice;
    private TextView mPayMethodTv;
    private TextView mRealPriceTv;
    private LinearLayout mGoodsListLayout;

    @Override
    public void initDatas() {

    }

    @Override
    protected IOrderDetailContract.ViewPresenter initPresenter() {
        // A shared instance is returned, so every OrderDetailActivity talks to the same presenter
        // object.
        return OrderDetailPresenter.getInstance();
    }

    @Override
    public void configViews() {
        // The anonymous subclass supplies the success layout lazily through createSuccessView.
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return createSuccessView();
            }
        };
        mFrameLayout.addView(mMultiLayoutLoader);
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
        // initEvent registers a listener on mContactWorker, which is assigned only in
        // createSuccessView, so the loader must already have bound its success view when this
        // runs.
        initEvent();
    }

    private View createSuccessView() {
        // Inflated with a null parent because the loader adds it; each findViewById result is kept
        // so onGetOrderDetail can fill it without searching again.
        mSuccessView = LayoutInflater.from(mContext).inflate(R.layout.activity_order_detail_success, null);
        mContactWorker = mSuccessView.findViewById(R.id.contact_worker);
        mOrderIdTv = mSuccessView.findViewById(R.id.order_id);
        mOrderCrateTimeTv = mSuccessView.findViewById(R.id.order_create_time);
        mPayCreateTimeTv = mSuccessView.findViewById(R.id.pay_create_time);
        mOrderStatusTv = mSuccessView.findViewById(R.id.order_status);
        mOwnerLayout = mSuccessView.findViewById(R.id.owner_layout);
        mOwnerNameTv = mSuccessView.findViewById(R.id.owner_name);
        mContactTv = mSuccessView.findViewById(R.id.contact);
        mAddressTv = mSuccessView.findViewById(R.id.address);
        mTotalPriceTv = mSuccessView.findViewById(R.id.total_price);
        mLogisticsPrice = mSuccessView.findViewById(R.id.logistics_price);
        mPayMethodTv = mSuccessView.findViewById(R.id.pay_method);
        mRealPriceTv = mSuccessView.findViewById(R.id.real_price);
        mGoodsListLayout = mSuccessView.findViewById(R.id.goods_list_layout);
        return mSuccessView;
    }

    @Override
    public void initWindow() {

    }

    private void initData() {
        // The token from ApiUtils goes with the request, and the reply arrives through one of the
        // callback methods below.
        mPresenter.getOrderDetail(ApiUtils.getToken());
    }

    private void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mContactWorker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhone("4000000000");
            }
        });
        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                // Retrying repeats the same request; the loader leaves the error state only when a
                // callback sets a new status.
                initData();
            }
        });
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // Gives a white status bar with dark icons and fits the content below the system bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on each resume rather than once, so the order is fetched again whenever
        // the screen returns to the foreground, for example after a refund screen closes.
        initData();
    }

    private void jumpToGoodsDetail(int goodsId) {
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        // GoodsDetailActivity receives the goods id under the key "id".
        bundle.putInt("id", goodsId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_common_layout_with_toolbar;
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void onEmptyData() {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
    }

    @Override
    public void onGetOrderDetail(@NonNull final OrderDetailBean.DataBean bean) {
        // Success is set first so the success view exists; an order with no details list then
        // falls back to the empty state.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
        if (bean.getDetails() == null) {
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
            return;
        }
        mOrderIdTv.setText("订单编号：" + bean.getSn());
        mOrderCrateTimeTv.setText("下单时间：" + bean.getCreated_at());
        // The payment-time row is only ever made visible here, so an order without a payment time
        // keeps the layout's visibility for it.
        if (!TextUtils.isEmpty(bean.getPaied_at())) {
            mPayCreateTimeTv.setText("支付时间：" + bean.getPaied_at());
            mPayCreateTimeTv.setVisibility(View.VISIBLE);
        }
        // The numeric order status is turned into display text by ApiUtils.
        mOrderStatusTv.setText("交易状态：" + ApiUtils.getOrderStatusStr(bean.getStatus()));
        OrderDetailBean.DataBean.AddressBean addressBean = bean.getAddress();
        if (addressBean != null) {
            mOwnerLayout.setVisibility(View.VISIBLE);
            mOwnerNameTv.setText("收货人：" + addressBean.getName());
            mContactTv.setText("联系方式：" + addressBean.getMobile());
            // Province, city, area and street are joined with no separator.
            mAddressTv.setText("收货地址：" + addressBean.getProvince() + addressBean.getCity() +
                    addressBean.getArea() + addressBean.getAddress());
        } else {
            mOwnerLayout.setVisibility(View.GONE);
        }

        // pay_method values 0, 1 and 2 each pick a label; any other value keeps this placeholder.
        String payMethodStr = "**";
        switch (bean.getPay_method()) {
            case 0:
                payMethodStr = "积分";
                break;
            case 1:
                payMethodStr = "微信";
                break;
            case 2:
                payMethodStr = "支付宝";
                break;
        }

        StringBuffer str = new StringBuffer();
        // pay_status 0 and 2 prefix the final amount with the amount-due label and replace the
        // method label with an unpaid or failed text; 1 uses the amount-paid prefix and keeps the
        // method; other values add no prefix.
        switch (bean.getPay_status()) {
            case 0:
                str.append("应付：");
                payMethodStr = "未支付";
                break;
            case 1:
                str.append("实付：");
                break;
            case 2:
                str.append("应付：");
                payMethodStr = "支付失败";
                break;
        }
        mPayMethodTv.setText(payMethodStr);

        String price;
        // Prices arrive as strings and are compared as floats: price "0" with points "120" gives
        // "120 积分", price "9.90" with points "0" gives "9.90 元", and both non-zero gives "9.90 元 或
        // 120积分".
        if (Float.parseFloat(bean.getPrice()) == 0) {
            if (Float.parseFloat(bean.getTotal_consume_points()) != 0) {
                price = bean.getTotal_consume_points() + " 积分";
            } else {
                price = "0.00 元 或 0.00 积分";
            }
        } else {
            if (Float.parseFloat(bean.getTotal_consume_points()) == 0) {
                price = bean.getPrice() + " 元";
            } else {
                price = bean.getPrice() + " 元 或 " + bean.getTotal_consume_points() + "积分";
            }
        }
        mTotalPriceTv.setText(price);

        String realPrice;
        // Same rule as the listed price, applied to the total, and the result is appended after
        // the prefix chosen from pay_status.
        if (Float.parseFloat(bean.getTotal()) == 0) {
            if (Float.parseFloat(bean.getTotal_consume_points()) != 0) {
                realPrice = bean.getTotal_consume_points() + " 积分";
            } else {
                realPrice = "0.00 元 或 0.00 积分";
            }
        } else {
            if (Float.parseFloat(bean.getTotal_consume_points()) == 0) {
                realPrice = bean.getTotal() + " 元";
            } else {
                realPrice = bean.getTotal() + " 元 或 " + bean.getTotal_consume_points() + "积分";
            }
        }
        mRealPriceTv.setText(str.append(realPrice));

        // Cleared first because this callback runs after every resume; without it the rows would
        // be added again.
        mGoodsListLayout.removeAllViews();
        for (int i = 0; i < bean.getDetails().size(); i++) {
            final OrderDetailBean.DataBean.DetailsBean detailBean = bean.getDetails().get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_goods_item, null);
            mGoodsListLayout.addView(view);
            RoundImageView coverIv = view.findViewById(R.id.cover_image);
            GlideImageLoader.loadImage(detailBean.getImg_url(), coverIv);
            ((TextView)view.findViewById(R.id.goods_title)).setText(detailBean.getGoods_name());
            ((TextView)view.findViewById(R.id.spec)).setText(detailBean.getItem_name());
            ((TextView)view.findViewById(R.id.price)).setText(Utils.getGoodsPriceOrPoint2Show(
                    detailBean.getPrice(), detailBean.getConsume_points()));
            ((TextView)view.findViewById(R.id.goods_num)).setText("x" + detailBean.getNum());
            TextView logisticsTv = view.findViewById(R.id.view_logistics);
            // The logistics link appears only when the order status is 1 and the delivery status
            // is 1, 2 or 3, and it passes the order sn and this item's id.
            if (bean.getStatus() == 1 &&
                    (bean.getDelivery_status() == 1 || bean.getDelivery_status() == 3 || bean.getDelivery_status() == 2)) {
                logisticsTv.setVisibility(View.VISIBLE);
                logisticsTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d(AllOrdersFragment.class, "onClickOrderLogistics...");
                        // to logistics detail page
                        Intent intent = new Intent(v.getContext(), LogisticsDetailActivity.class);
                        intent.putExtra("intent_key_order_id", bean.getSn());
                        intent.putExtra("intent_key_item_id", detailBean.getItem_id());
                        startActivity(intent);
                    }
                });
            } else {
                logisticsTv.setVisibility(View.GONE);
            }
            // 去除查看账单的按钮
            TextView billTv = view.findViewById(R.id.bill_btn);
            billTv.setVisibility(View.GONE);
            TextView afterSaleTv = view.findViewById(R.id.after_sale_btn);
            // The after-sale button is hidden for order statuses other than 1 and 2; nothing here
            // sets it visible, so otherwise it keeps the layout's visibility.
            if (bean.getStatus() != 1 && bean.getStatus() != 2) {
                afterSaleTv.setVisibility(View.GONE);
            }
            // A refund value of 0 means no refund has been started for this item, so the button
            // offers to apply; any other value opens the existing refund.
            afterSaleTv.setText(detailBean.getRefund() == 0 ?
                    mContext.getString(R.string.text_application_after_sale) : "查看售后");
            final int position = i;
            afterSaleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // The refund screens get their context through shared presenter singletons set
                    // before startActivity: the whole order and this row's index for a new
                    // request, or the order id and item id as strings for an existing one.
                    if (detailBean.getRefund() == 0) {
                        intent = new Intent(mContext, RefundSelectTypeActivity.class);
                        RefundOperationPresenter.getInstance().setOrderDetailBean(bean);
                        RefundOperationPresenter.getInstance().setOrderDetailPosition(position);
                    } else {
                        intent = new Intent(mContext, RefundDetailActivity.class);
                        RefundDetailPresenter.getInstance().setOrderId(bean.getId() + "");
                        RefundDetailPresenter.getInstance().setGoodsItemId(detailBean.getItem_id() + "");
                    }
                    startActivity(intent);
                }
            });

            View divider2 = view.findViewById(R.id.title_divider2);
            // The last row hides its bottom divider but keeps its space: with 3 items only i == 2
            // is INVISIBLE.
            divider2.setVisibility(i == bean.getDetails().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods id is read from the bean's details list at click time, using the
                    // captured index.
                    jumpToGoodsDetail(bean.getDetails().get(finalI).getGoods_id());
                }
            });
        }
    }

    @Override
    public void onUnauthorized() {
        // An unauthorised reply shows a toast and the empty layout, not the error layout with
        // retry.
        ToastUtil.showUnauthorized(mContext);
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
    }

    @Override
    public void onNetworkError(int code, String error) {
        ToastUtil.showNetworkErrorTips(mContext, code, error);
        // Network errors show the retry layout, whose listener calls initData.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
    }

}
