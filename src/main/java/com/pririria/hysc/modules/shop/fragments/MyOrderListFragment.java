/*
 * Shows one type of the user's orders as a pull-to-refresh list with loading, empty and
 * network-error states. initPresenter reads "order_list_type" from the arguments and gets the
 * presenter for that type. configViews builds the MultiLayoutLoader, whose success view holds the
 * refresh layout and the RecyclerView, then wires events, registers this fragment as the callback,
 * and starts loading. Presenter results come back through the ViewCallback methods, which set the
 * state, fill the adapter and end any pending refresh or load-more. Item actions either open
 * another screen with the order sn or, after a confirm dialog, ask the presenter to cancel the
 * order or confirm receipt.
 */
package com.pririria.hysc.modules.shop.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseFragment;
import com.pririria.hysc.http.bean.OrderListBean;
import com.pririria.hysc.modules.invoice.activity.ApplyActivity;
import com.pririria.hysc.modules.invoice.activity.DetailActivity;
import com.pririria.hysc.modules.invoice.presenter.ApplyInvoicePresenter;
import com.pririria.hysc.modules.shop.activity.LogisticsDetailActivity;
import com.pririria.hysc.modules.shop.activity.OrderDetailActivity;
import com.pririria.hysc.modules.shop.adapters.MyOrderListAdapter;
import com.pririria.hysc.modules.shop.interfaces.IOrderListPresenter;
import com.pririria.hysc.modules.shop.presenters.OrderDetailPresenter;
import com.pririria.hysc.modules.shop.presenters.OrderListPresenter;
import com.pririria.hysc.mvp.view.activity.order.OrderActivity;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.UIUtil;

import java.util.List;

/**
 *  我的订单列表 Fragment
 */
public class MyOrderListFragment extends BaseFragment<IOrderListPresenter.ViewCallback, IOrderListPresenter.ViewPresenter>
        implements IOrderListPresenter.ViewCallback {

    /**
     * Used when the arguments are absent or lack "order_list_type".
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * Set once in initPresenter. It picks the presenter, sets the adapter's list type, and decides
     * the refresh-on-resume rule for type 4.
     */
    private int mCurrentType = DEFAULT_TYPE;

    /**
     * Host for the multi-state loader; assigned by MyOrderListFragment_ViewBinding.
     */
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout; //多状态布局

    /**
     * Inflated in createSuccessView; it holds mRefreshLayout and mRecyclerView.
     */
    private View mSuccessView; //Status.SUCCESS View
    private MultiLayoutLoader mMultiLayoutLoader; //多状态布局加载

    /**
     * Both this and mRefreshLayout are assigned only in createSuccessView. initEvent and the
     * callbacks dereference them.
     */
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initRecyclerView. initEvent sets its item listener, so it must exist before
     * initEvent runs.
     */
    private MyOrderListAdapter mMyOrderListAdapter;

    @Override
    protected IOrderListPresenter.ViewPresenter initPresenter() {
        // 在初始化 Presenter 时，指定当前需要指定加载什么类型的订单数据
        Bundle bundle = getArguments();
        if(bundle != null) {
            mCurrentType = bundle.getInt("order_list_type", DEFAULT_TYPE);
        } else {
            mCurrentType = DEFAULT_TYPE;
        }
        LogUtil.d(MyOrderListFragment.class, "initPresenter... mCurrentType ===> " + mCurrentType);
        // configViews registers this fragment on this presenter, and onDestroyView unregisters it.
        return OrderListPresenter.getInstance(mCurrentType);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        //多状态布局加载
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                // createSuccessView assigns mRefreshLayout, mRecyclerView and mMyOrderListAdapter,
                // which initEvent below needs. No other method assigns them.
                return createSuccessView();
            }
        };
        // initData switches the status to LOADING right after the SUCCESS set below.
        mFrameLayout.addView(mMultiLayoutLoader);
        //设置初始状态为 成功
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
        //事件触发
        initEvent();
        //绑定数据回调接口
        mPresenter.registerCallback(this);
        //在绑定View完成之后，在触发数据的加载
        initData();
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item, the first included, gets a 10 dp top gap.
                outRect.top = UIUtil.dp2px(parent.getContext(), 10);
            }
        });
        mMyOrderListAdapter = new MyOrderListAdapter();
        // The adapter gets the list type before it is attached, so the first bind already knows
        // which order type it shows.
        mMyOrderListAdapter.setListType(mCurrentType);
        mRecyclerView.setAdapter(mMyOrderListAdapter);
    }

    /**
     * 状态为 success 时，创建 RecyclerView
     */
    private View createSuccessView() {
        // 成功时，是一个大的 recyclerview
        mSuccessView = LayoutInflater.from(mContext).inflate(R.layout.layout_base_recycler_view_and_refresh_layout, null);
        mRefreshLayout = mSuccessView.findViewById(R.id.refresh_layout);
        mRecyclerView = mSuccessView.findViewById(R.id.recycler_view);
        //初始化 RecyclerView
        initRecyclerView();
        return mSuccessView;
    }

    private void initEvent() {
        // 下拉刷新，以及返回重试事件处理，还有item各事件监听
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多数据
                mPresenter.getMoreOrderList(ApiUtils.getToken());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新数据
                mPresenter.getOrderList(ApiUtils.getToken());
            }
        });
        //多状态布局 item事件点击
        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                //点击网络错误重试时触发
                initData();
            }
        });
        mMyOrderListAdapter.setOnClickItemListener(new MyOrderListAdapter.OnClickItemListener() {
            @Override
            public void onLookLogistics(@NonNull OrderListBean.DataBean dataBean, int pos) {
                LogUtil.d(MyOrderListFragment.class, "onLookLogistics...");
                // 点击查看物流，跳转到查看物流详情
                Intent intent = new Intent(mContext, LogisticsDetailActivity.class);
                // 订单号
                intent.putExtra("intent_key_order_id", dataBean.getSn());
                // item_id
                intent.putExtra("intent_key_item_id", dataBean.getDetails().get(pos).getItem_id());
                startActivity(intent);
            }

            @Override
            public void onCancelOrder(@NonNull OrderListBean.DataBean dataBean) {
                AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setTitle("取消订单")
                        .setMessage("确定取消？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The outcome returns through onCancelOrder(success, sn).
                                mPresenter.cancelOrder(ApiUtils.getToken(), dataBean.getSn());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                disMissDialog();
                            }
                        })
                        .create();
                dialog.show();
            }

            @Override
            public void onConfirmTake(@NonNull OrderListBean.DataBean dataBean) {
                AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setMessage("确认收货吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The outcome returns through onConfirmTake(success, sn).
                                mPresenter.confirmTake(ApiUtils.getToken(), dataBean.getSn());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                disMissDialog();
                            }
                        })
                        .create();
                dialog.show();
            }

            @Override
            public void onPay(@NonNull OrderListBean.DataBean dataBean) {
                // 立即支付，进入订单支付界面
                Intent intent = new Intent(mContext, OrderActivity.class);
                Bundle bundle = new Bundle();
                // The order sn travels to the payment screen under the key "sn".
                bundle.putString("sn", dataBean.getSn());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onLookOrderDetail(@NonNull OrderListBean.DataBean dataBean) {
                // 保存订单号
                OrderDetailPresenter.getInstance().setOrderId(dataBean.getSn());
                // 查看订单详情，进入订单详情界面
                startActivity(new Intent(mContext, OrderDetailActivity.class));
            }

            @Override
            public void onClickApplyInvoice(@NonNull OrderListBean.DataBean dataBean) {
                // The sn and the total are stored on ApplyInvoicePresenter before ApplyActivity
                // opens, because the intent carries no extras.
                ApplyInvoicePresenter.getInstance().setOrderSn(dataBean.getSn());
                ApplyInvoicePresenter.getInstance().setOrderTotalPrice(dataBean.getTotal());
                Intent intent = new Intent(mContext, ApplyActivity.class);
                startActivity(intent);
            }

            @Override
            public void onClickLookInvoice(@NonNull OrderListBean.DataBean dataBean) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                // The whole order bean is serialized to JSON with fastjson and passed as one
                // string extra.
                intent.putExtra("intent_key_order_list_bean_data_bean", JSON.toJSONString(dataBean));
                startActivity(intent);
            }

            @Override
            public void onEmptyData() {
                // When the adapter reports no data, only the page state changes here; the refresh
                // layout is not finished.
                mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
            }
        });
    }

    /**
     * 开始加载数据
     */
    private void initData() {
        // LOADING stays until onGetOrderList, onEmptyData or onNetworkError replaces it.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
        mPresenter.getOrderList(ApiUtils.getToken());
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so the presenter stops calling back into views that are being
        // released.
        mPresenter.unregisterCallback(this);
        super.onDestroyView();
    }

    @Override
    public void attachView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // 类型为 4 且已加载成功时，返回界面再刷新一次数据
        if(mCurrentType == 4 &&
                mMultiLayoutLoader.getStatus() == MultiLayoutLoader.Status.SUCCESS) {
            // 请求数据
            mPresenter.getOrderList(ApiUtils.getToken());
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void onUnauthorized() {
        ToastUtil.showUnauthorized(mContext);
        // Both are finished because either a refresh or a load-more may be pending when the
        // failure arrives.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onNetworkError(int errStatus, String msg) {
        //回调中改变状态，为网络错误
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onToastNetworkError(int errStatus, String msg) {
        ToastUtil.showNetworkErrorTips(mContext, errStatus, msg);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onGetOrderList(@NonNull List<OrderListBean.DataBean> orders, boolean hasMore) {
        // 获取列表数据，为订单+订单item数据
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
        // The adapter takes the delivered orders via setData. The status is set to SUCCESS first
        // so the list is visible.
        mMyOrderListAdapter.setData(orders);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // If hasMore is false, pull-up load-more stays off until a later delivery reports true.
        if(hasMore) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onEmptyData() {
        // The empty state replaces the list, and any pending refresh or load-more is ended.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onCancelOrder(boolean success, String sn) {
        if(success) {
            // On success the adapter updates the row with this sn. On failure a toast is shown and
            // the list is left unchanged.
            mMyOrderListAdapter.onCancelOrder(sn);
        } else {
            ToastUtil.show(mContext, "取消订单失败");
        }
    }

    @Override
    public void onConfirmTake(boolean success, String sn) {
        if(success) {
            // 处理界面变化
            mMyOrderListAdapter.onConfirmOrder(sn);
        } else {
            ToastUtil.show(mContext, "确认收货失败");
        }
    }
}
