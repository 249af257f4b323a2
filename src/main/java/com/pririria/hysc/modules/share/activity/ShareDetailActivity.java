/*
 * Screen with two tabs. One shows earnings info in a fragment; the other lists fans filtered by
 * level, shows their totals and drills into one fan's orders. The base-class presenter loads fan
 * lists and totals. A second presenter loads one fan's orders; it is attached in configViews and
 * detached in onDestroy. The fans list and the orders panel share one area, and showOrders
 * switches between them. Results come back through the ViewCallback methods, which fill the
 * adapters and end the refresh or load-more state.
 */
package com.pririria.hysc.modules.share.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.base.BaseRecyclerViewAdapter;
import com.pririria.hysc.http.bean.PromoteFansBean;
import com.pririria.hysc.http.bean.PromoteFansOrderListBean;
import com.pririria.hysc.http.bean.PromoteFansSubTotalBean;
import com.pririria.hysc.modules.share.fragment.SharerInfoFragment;
import com.pririria.hysc.modules.share.interfaces.IShareDetailOrderContract;
import com.pririria.hysc.modules.share.interfaces.ISharerOrderListContract;
import com.pririria.hysc.modules.share.presenter.ShareDetailOrderPresenter;
import com.pririria.hysc.modules.share.presenter.SharerOrderListPresenter;
import com.pririria.hysc.modules.share.widget.FansTypeMenuPopup;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Arrays;
import java.util.List;

/**
 * 推广明细：收益明细（SharerInfoFragment），以及按类型查看的粉丝、粉丝统计和粉丝的订单。
 */
public class ShareDetailActivity extends BaseActivity<ISharerOrderListContract.ViewCallback,
        ISharerOrderListContract.ViewPresenter> implements ISharerOrderListContract.ViewCallback,
        IShareDetailOrderContract.ViewCallback {

    /**
     * 粉丝类型菜单，下标即 deep：0 全部，1 一级，2 二级
     */
    private static final List<String> FANS_TYPES = Arrays.asList("全部粉丝", "一级粉丝", "二级粉丝");

    /**
     * This is not the base-class presenter. configViews attaches it to this activity, and
     * onDestroy detaches it before super.onDestroy runs.
     */
    private final IShareDetailOrderContract.ViewPresenter mOrderPresenter = ShareDetailOrderPresenter.getInstance();
    private View mInfoContainer;
    private View mFansLayout;
    private TextView mFansType;
    private TextView mSubTotal;
    private SmartRefreshLayout mRefreshLayout;
    private View mOrdersLayout;
    private TextView mOrdersTitle;
    private FansTypeMenuPopup mFansTypeMenuPopup;
    private BaseRecyclerViewAdapter<PromoteFansBean.DataBean> mFansAdapter;
    private BaseRecyclerViewAdapter<PromoteFansOrderListBean.DataBean> mOrdersAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_detail;
    }

    @Override
    protected ISharerOrderListContract.ViewPresenter initPresenter() {
        return SharerOrderListPresenter.getInstance();
    }

    @Override
    public void initWindow() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        mInfoContainer = findViewById(R.id.info_container);
        mFansLayout = findViewById(R.id.fans_layout);
        mFansType = findViewById(R.id.fans_type);
        mSubTotal = findViewById(R.id.fans_subtotal);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mOrdersLayout = findViewById(R.id.orders_layout);
        mOrdersTitle = findViewById(R.id.orders_title);
        // The info fragment is added here once, into the container that the info tab shows.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.info_container, new SharerInfoFragment()).commit();
        initList();
        initEvent();
        // The order presenter is attached before any fan row can be tapped to request orders, so
        // its callbacks have a view.
        mOrderPresenter.attachView(this);
        // The first load uses deep 0, all fans, which matches the menu's first entry. The totals
        // load alongside and do not depend on the filter.
        mPresenter.getFansList(ApiUtils.getToken(), 0);
        mPresenter.getFansSubTotal(ApiUtils.getToken());
    }

    private void initList() {
        RecyclerView fansRv = findViewById(R.id.fans_rv);
        fansRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with null data; onFansListLoad fills it through setData.
        mFansAdapter = new BaseRecyclerViewAdapter<PromoteFansBean.DataBean>(null, R.layout.item_share_detail) {
            @Override
            protected void onCreateItemView(View itemView, int position) {
                final PromoteFansBean.DataBean fan = mData.get(position);
                // deep is used as an index into FANS_TYPES, so it must be 0, 1 or 2. For example,
                // deep 1 gives "一级粉丝  加入时间：" followed by created_at.
                bindItem(itemView, fan.getNickname(),
                        FANS_TYPES.get(fan.getDeep()) + "  加入时间：" + fan.getCreated_at(),
                        "佣金￥" + fan.getMoney());
                // A tap sets the orders title to the fan's nickname and requests that fan's orders
                // by id. The orders panel appears only when onOrderListLoad arrives.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrdersTitle.setText("< " + fan.getNickname() + "的订单");
                        mOrderPresenter.getOrderList(ApiUtils.getToken(), String.valueOf(fan.getId()));
                    }
                });
            }
        };
        fansRv.setAdapter(mFansAdapter);
        RecyclerView ordersRv = findViewById(R.id.orders_rv);
        ordersRv.setLayoutManager(new LinearLayoutManager(mContext));
        mOrdersAdapter = new BaseRecyclerViewAdapter<PromoteFansOrderListBean.DataBean>(null, R.layout.item_share_detail) {
            @Override
            protected void onCreateItemView(View itemView, int position) {
                PromoteFansOrderListBean.DataBean order = mData.get(position);
                bindItem(itemView, "订单编号：" + order.getSn(),
                        order.getCreated_at() + "  ￥" + order.getTotal(),
                        (order.getStatus() == 1 ? "已到账 ￥" : "待转 ￥") + order.getMoney());
            }
        };
        ordersRv.setAdapter(mOrdersAdapter);
    }

    /**
     * Both adapters use item_share_detail, so one helper fills its title, description and value
     * text views.
     */
    private void bindItem(View itemView, String title, String desc, String value) {
        ((TextView) itemView.findViewById(R.id.item_title)).setText(title);
        ((TextView) itemView.findViewById(R.id.item_desc)).setText(desc);
        ((TextView) itemView.findViewById(R.id.item_value)).setText(value);
    }

    private void initEvent() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The tabs only toggle visibility. Neither panel reloads data or loses its state.
        findViewById(R.id.tab_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInfoContainer.setVisibility(View.VISIBLE);
                mFansLayout.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.tab_fans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInfoContainer.setVisibility(View.GONE);
                mFansLayout.setVisibility(View.VISIBLE);
            }
        });
        mFansTypeMenuPopup = new FansTypeMenuPopup(mContext);
        mFansTypeMenuPopup.setData(FANS_TYPES);
        // The menu position equals deep, so it goes straight to getFansList. The orders panel is
        // hidden first so the new fans list is the one on screen.
        mFansTypeMenuPopup.setOnItemClickListener(new FansTypeMenuPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String title) {
                mFansTypeMenuPopup.dismiss();
                mFansType.setText(title);
                showOrders(false);
                mPresenter.getFansList(ApiUtils.getToken(), position);
            }
        });
        mFansType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFansTypeMenuPopup.showAsDropDown(mFansType);
            }
        });
        // The title, prefixed with "<", works as a back control from a fan's orders to the fans
        // list.
        mOrdersTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrders(false);
            }
        });
        // Refresh and load-more pass only the token, with no fans type; they go to the base-class
        // presenter.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getMoreFansList(ApiUtils.getToken());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.refresh(ApiUtils.getToken());
            }
        });
    }

    /**
     * The orders panel and the refreshable fans list never show together: true shows the orders,
     * false shows the fans list.
     */
    private void showOrders(boolean show) {
        mOrdersLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mRefreshLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * The list replaces the adapter data. Both finish calls run whichever gesture caused the load,
     * and isLoadMore goes to setEnableLoadMore, so false turns off pull-up loading.
     */
    @Override
    public void onFansListLoad(@NonNull List<PromoteFansBean.DataBean> list, boolean isLoadMore) {
        mFansAdapter.setData(list);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setEnableLoadMore(isLoadMore);
    }

    @Override
    public void onFansSubTotalLoad(@NonNull PromoteFansSubTotalBean.DataBean data) {
        mSubTotal.setText("一级粉丝" + data.getFirst() + "人  二级粉丝" + data.getSecond() + "人  订单"
                + data.getOrders() + "笔  佣金￥" + data.getMoney());
    }

    /**
     * The new orders replace the previous fan's list before the panel is shown; isLoadMore is not
     * used here.
     */
    @Override
    public void onOrderListLoad(@NonNull List<PromoteFansOrderListBean.DataBean> list, boolean isLoadMore) {
        mOrdersAdapter.setData(list);
        showOrders(true);
    }

    /**
     * Both refresh and load-more are ended so the indicator stops after a failed request, then the
     * error tip is shown.
     */
    @Override
    public void onNetworkError(int errorCode, String msg) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        ToastUtil.showNetworkErrorTips(mContext, errorCode, msg);
    }

    @Override
    public void onUnauthorized() {
        ToastUtil.showUnauthorized(mContext);
    }

    @Override
    public void showError(Throwable throwable) {
    }

    @Override
    public void complete() {
    }

    /**
     * The order presenter is detached before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        mOrderPresenter.detachView();
        super.onDestroy();
    }
}
