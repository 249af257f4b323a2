/*
 * Shows the tracking trace of a shipment inside a MultiLayoutLoader, which switches between
 * loading, success, empty and network-error layouts. configViews adds the loader to mFrameLayout
 * in the LOADING state, wires the back button and retry, then reads intent extras and asks the
 * presenter for one of three queries: tracking by logistics number and owner mobile, logistics of
 * a whole order, or logistics of one item in an order. The presenter answers through the
 * ViewCallback methods, which fill the adapter created with the success view and set the loader's
 * status.
 */
package com.pririria.hysc.modules.shop.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.base.BaseRecyclerViewAdapter;
import com.pririria.hysc.http.bean.NewLogisticsDetailBean;
import com.pririria.hysc.modules.shop.interfaces.ILogisticsDetailContract;
import com.pririria.hysc.modules.shop.presenters.LogisticsDetailPresenter;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.ToastUtil;

import java.util.List;

public class LogisticsDetailActivity extends BaseActivity<ILogisticsDetailContract.ViewCallback,
        ILogisticsDetailContract.ViewPresenter> implements ILogisticsDetailContract.ViewCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * These two are not annotation-bound. They are assigned only in createSuccessView, so they
     * stay null until the loader has asked for its success view.
     */
    TextView mCompanyTv;
    TextView mLogisticsOrder;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    private MultiLayoutLoader mMultiLayoutLoader;
    private View mSuccessView;
    private RecyclerView mRecyclerView;
    private BaseRecyclerViewAdapter<NewLogisticsDetailBean.DataBean.ListBean> mAdapter;
    private String mOrderId;
    /**
     * -1 marks that no item id was passed, which selects the order-level query instead of the
     * per-item one.
     */
    private int mItemId = -1;
    private String mLogisticsSn;
    private String mOwnerMobile;

    @Override
    protected ILogisticsDetailContract.ViewPresenter initPresenter() {
        return LogisticsDetailPresenter.getInstance();
    }

    @Override
    public void configViews() {
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return LogisticsDetailActivity.this.createSuccessView();
            }
        };
        mFrameLayout.addView(mMultiLayoutLoader);
        // The loader shows its loading layout before any request is sent, and keeps it until one
        // of the callbacks sets another status.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
        // initEvent wires the retry handler, which reissues the same request that initData picks
        // from the extras and stores in fields.
        initEvent();
        initData();
    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void complete() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initWindow() {

    }

    private void initData() {
        Intent intent = getIntent();
        mLogisticsSn = intent.getStringExtra("intent_key_logistics_sn");
        // A non-empty logistics number takes priority, and the order and item extras are then
        // never read. For example, with no logistics number, an order id present and no item id
        // extra, mItemId becomes -1 and the whole-order query runs.
        if (!TextUtils.isEmpty(mLogisticsSn)) {
            mOwnerMobile = intent.getStringExtra("intent_key_logistics_owner");
            mPresenter.getOrderTracking(ApiUtils.getToken(), mLogisticsSn, mOwnerMobile, "auto");
        } else {
            //订单id
            mOrderId = intent.getStringExtra("intent_key_order_id");
            //商品id
            mItemId = intent.getIntExtra("intent_key_item_id", -1);
            if (mItemId == -1) {
                mPresenter.getOrderLogisticsDetailInfo(ApiUtils.getToken(), mOrderId);
            } else {
                mPresenter.getGoodsLogisticsDetailInfo(ApiUtils.getToken(), mOrderId, mItemId);
            }
        }
    }

    private void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                // Retry repeats the branch from initData using the fields it stored, so it sends
                // the same query as the first attempt.
                mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
                if (!TextUtils.isEmpty(mLogisticsSn)) {
                    mPresenter.getOrderTracking(ApiUtils.getToken(), mLogisticsSn, mOwnerMobile, "auto");
                } else {
                    if (mItemId == -1) {
                        mPresenter.getOrderLogisticsDetailInfo(ApiUtils.getToken(), mOrderId);
                    } else {
                        mPresenter.getGoodsLogisticsDetailInfo(ApiUtils.getToken(), mOrderId, mItemId);
                    }
                }
            }
        });
    }

    private View createSuccessView() {
        mSuccessView = LayoutInflater.from(mContext).inflate(R.layout.activity_logistics_detail_success, null);
        mCompanyTv = (TextView) mSuccessView.findViewById(R.id.company);
        mLogisticsOrder = (TextView) mSuccessView.findViewById(R.id.logistics_order);
        mRecyclerView = (RecyclerView) mSuccessView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter starts with no data. Rows appear once a callback passes the trace list to
        // setData.
        mAdapter = new BaseRecyclerViewAdapter<NewLogisticsDetailBean.DataBean.ListBean>(null,
                R.layout.item_logistics_trace) {
            @Override
            protected void onCreateItemView(View view, int position) {
                NewLogisticsDetailBean.DataBean.ListBean bean = mData.get(position);
                View dotView = view.findViewById(R.id.ball);
                View lineBottom = view.findViewById(R.id.bottom_line);
                View lineTop = view.findViewById(R.id.top_line);
                TextView contentTv = (TextView) view.findViewById(R.id.content);
                contentTv.setText(bean.getStatus());
                TextView dateTv = (TextView) view.findViewById(R.id.datetime);
                dateTv.setText(bean.getTime());

                // The first row has no connector above it and is drawn in red with a red dot. With
                // a single entry, the dot and bottom line are also hidden, leaving only the red
                // text. In a longer list, the last row hides its bottom line so the timeline ends
                // at that row.
                if (position == 0) {
                    lineTop.setBackgroundResource(R.color.transparent);
                    dotView.setBackgroundResource(R.drawable.shape_circle_red);
                    int color;
                    // Context.getColor exists only from API 23 (M). Older versions fall back to
                    // the Resources lookup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        color = LogisticsDetailActivity.this.getColor(R.color.red1);
                    } else {
                        color = LogisticsDetailActivity.this.getResources().getColor(R.color.red1);
                    }
                    contentTv.setTextColor(color);
                    dateTv.setTextColor(color);

                    if (mData.size() == 1) {
                        dotView.setVisibility(View.GONE);
                        lineBottom.setVisibility(View.GONE);
                    }
                } else if (position == mData.size() - 1) {
                    lineBottom.setVisibility(View.GONE);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        return mSuccessView;
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // Red status bar with light status-bar icons. fitsSystemWindows keeps the content laid out
        // below the bar.
        ImmersionBar.with(this).statusBarColor(R.color.red1)
                .statusBarDarkFont(false, 0.2f).fitsSystemWindows(true).init();
    }

    @Override
    public void onGetOrderLogisticsDetailInfo(@NonNull NewLogisticsDetailBean.DataBean dataBean) {
        List<NewLogisticsDetailBean.DataBean.ListBean> traceBeans = dataBean.getList();
        // A null list shows the empty layout, while a non-null but empty list still switches to
        // SUCCESS with no rows. Only this order-level callback fills the company and number
        // labels, which relies on createSuccessView having already run.
        if (traceBeans != null) {
            mCompanyTv.setText("物流公司：" + dataBean.getTypename());
            mLogisticsOrder.setText("物流单号：" + dataBean.getNumber());

            mAdapter.setData(traceBeans);
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
        } else {
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
        }
    }

    @Override
    public void onGetGoodsLogisticsDetailInfo(@NonNull NewLogisticsDetailBean.DataBean dataBean) {
        // Same handling as the order-level callback, except the company and number labels are left
        // untouched.
        List<NewLogisticsDetailBean.DataBean.ListBean> traceBeans = dataBean.getList();
        if (traceBeans != null) {
            mAdapter.setData(traceBeans);
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
        } else {
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
        }
    }

    @Override
    public void onEmptyData() {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
    }

    @Override
    public void onUnauthorized() {
        // An unauthorized response falls back to the empty layout and also shows a toast.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
        ToastUtil.showUnauthorized(mContext);
    }

    @Override
    public void onNetworkError(int code, String errMsg) {
        // The code and message are not displayed. The network-error layout offers the retry that
        // is handled in initEvent.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
    }
}
