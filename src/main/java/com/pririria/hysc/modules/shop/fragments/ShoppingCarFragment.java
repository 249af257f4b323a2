/*
 * Shows the user's shopping cart and handles settling and deleting. It loads the cart through a
 * shared presenter into a list with loading, empty, error and success states. Changes to quantity,
 * quick deletes and bulk deletes go to the server at once. Settling sends the selected entry ids
 * to create an order and opens the order screen with the returned order number. An edit toggle
 * switches the bottom button and the select-all box from settle mode to delete mode. The cart
 * reloads whenever the fragment becomes visible and after most failed operations.
 */
package com.pririria.hysc.modules.shop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseFragment;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.bean.OrderCreateBean;
import com.pririria.hysc.http.bean.ShoppingCarBean;
import com.pririria.hysc.modules.shop.adapters.ShoppingCarListAdapter;
import com.pririria.hysc.modules.shop.interfaces.IShoppingCarContract;
import com.pririria.hysc.modules.shop.presenters.ShoppingCarPresenter;
import com.pririria.hysc.mvp.view.activity.order.OrderActivity;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 购物车：主页的购物车标签，也由 ShoppingCarActivity 单独打开（参数 fragment_arg_show_back_btn 显示返回键）。
 * 数量变更、删除都按规格 id 立即提交服务端；结算用选中的规格创建订单后进入 OrderActivity。
 */
public class ShoppingCarFragment extends BaseFragment<IShoppingCarContract.ViewCallback, IShoppingCarContract.ViewPresenter>
        implements IShoppingCarContract.ViewCallback {

    FrameLayout mMultiFrameLayout;
    TextView mTitleTv;
    TextView mEditTv;
    ImageButton mBackBtn;

    private MultiLayoutLoader mMultiLayoutLoader;
    private SmartRefreshLayout mRefreshLayout;
    private ShoppingCarListAdapter mAdapter;
    private View mBottomLayout;
    private CheckBox mAllSelectCb;
    private TextView mTotalTv;
    private TextView mSettleTv;
    /**
     * In edit mode the settle button deletes the selected entries and select-all selects every
     * entry; outside it, select-all opens the type picker.
     */
    private boolean mEditStatus = false;
    /**
     * 共享 Presenter 会把下单结果发给所有页面，只有发起结算的页面跳转
     */
    private boolean mCreatingOrder = false;
    /**
     * Receives taps on the empty-cart view; it may be null, so the click checks it first.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    protected IShoppingCarContract.ViewPresenter initPresenter() {
        // The presenter is shared, so results can arrive for requests this fragment did not send;
        // mCreatingOrder filters order results for that reason.
        return ShoppingCarPresenter.getInstance();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_shopping_car;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        Bundle bundle = getArguments();
        // The back button is made visible only when the fragment arguments ask for it.
        if (bundle != null && bundle.getBoolean("fragment_arg_show_back_btn", false)) {
            mBackBtn.setVisibility(View.VISIBLE);
        }
        mBottomLayout = parentView.findViewById(R.id.bottom_layout);
        mAllSelectCb = parentView.findViewById(R.id.all_select_cb);
        mTotalTv = parentView.findViewById(R.id.total_tv);
        mSettleTv = parentView.findViewById(R.id.settle_tv);
        // The loader builds its success view from createSuccessView. The empty view is overridden
        // so it shows a fixed message and, when tapped, sends the user shopping through the
        // listener.
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return createSuccessView();
            }

            @Override
            protected View bindEmptyView(int drawableRes, String emptyString) {
                // Ignores the message passed in and always uses the cart's own empty text.
                View emptyView = super.bindEmptyView(drawableRes, "购物车是空的，去逛逛");
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClickToShopping();
                        }
                    }
                });
                return emptyView;
            }
        };
        mMultiFrameLayout.addView(mMultiLayoutLoader);
        // initEvent uses mRefreshLayout and mAdapter, which only createSuccessView assigns, so the
        // success view must already be built at this point.
        initEvent();
        // The fragment registers before the first load so that the cart result is delivered to it.
        mPresenter.registerCallback(this);
        loadData();
    }

    private View createSuccessView() {
        View successView = LayoutInflater.from(mContext).inflate(R.layout.layout_base_recycler_view_and_refresh_layout, null);
        mRefreshLayout = successView.findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = successView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShoppingCarListAdapter();
        recyclerView.setAdapter(mAdapter);
        return successView;
    }

    private void initEvent() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportActivity().finish();
            }
        });
        mEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditStatus(!mEditStatus);
            }
        });
        // The list only refreshes; the cart loads in one request, so paging is off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh uses its own request, whose success and error come back
                // through onRefreshShoppingCarList and onRefreshNetworkError.
                mPresenter.refreshShoppingCarList(ApiUtils.getToken());
            }
        });
        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                loadData();
            }
        });
        mAllSelectCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the box acts as a plain select-all or clear-all over every entry.
                if (mEditStatus) {
                    if (mAllSelectCb.isChecked()) {
                        mAdapter.selectAllGoodsToEdit();
                    } else {
                        mAdapter.clearAllSelectStatus();
                    }
                } else {
                    // 非编辑状态只能选同一类型商品，由弹窗选择类型
                    mAllSelectCb.setChecked(mAdapter.isAllSelectStatus());
                    // The box is reset to the adapter's real state above, so tapping it does not
                    // toggle selection by itself.
                    showSelectTypePopup();
                }
            }
        });
        mSettleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button does two jobs: it deletes in edit mode and settles otherwise, and
                // both need at least one selected entry.
                List<ShoppingCarBean.DataBean> selectedList = mAdapter.getSelectedDataBeanList();
                if (selectedList.isEmpty()) {
                    ToastUtil.show(mContext, "请至少选择一款商品");
                } else if (mEditStatus) {
                    deleteSelectedGoods(selectedList);
                } else {
                    settle(selectedList);
                }
            }
        });
        mAdapter.setOnClickItemListener(new ShoppingCarListAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(@NonNull ShoppingCarBean.DataBean dataBean, int position) {

            }

            @Override
            public void onClickCheckBox(@NonNull ShoppingCarBean.DataBean dataBean, int position) {

            }

            @Override
            public void onClickPlus(@NonNull ShoppingCarBean.DataBean dataBean, int position) {
                // Plus and minus both send the bean's num as the new count rather than a step,
                // matching quick delete's use of 0 to remove the entry.
                mPresenter.editGoodsNum(ApiUtils.getToken(), dataBean.getId(), dataBean.getNum());
            }

            @Override
            public void onClickMinus(@NonNull ShoppingCarBean.DataBean dataBean, int position) {
                mPresenter.editGoodsNum(ApiUtils.getToken(), dataBean.getId(), dataBean.getNum());
            }

            @Override
            public void onClickDeleted(@NonNull ShoppingCarBean.DataBean dataBean, int position) {

            }

            @Override
            public void onSwiperCloseStatusChange(boolean isClose) {

            }

            @Override
            public void onSwiperQuicklyDelete(@NonNull ShoppingCarBean.DataBean dataBean, int position) {
                // 数量 0 即从购物车删除
                mPresenter.editGoodsNum(ApiUtils.getToken(), dataBean.getId(), 0);
            }

            @Override
            public void onAllSelectStatus(boolean isSelect) {
                // Keeps the select-all box in step with selection changes made inside the list.
                mAllSelectCb.setChecked(isSelect);
            }

            @Override
            public void onChangeTotalFee(float totalPrice, float totalPoint, float mTotalFreight, int selectCount) {
                // For example, 12.5 yuan, 300 points and no freight show as "合计：12.50 元 + 300 积分"
                // followed by "运费：0.00 元" on a second line.
                mTotalTv.setText(String.format("合计：%.2f 元 + %.0f 积分\n运费：%.2f 元", totalPrice, totalPoint, mTotalFreight));
                // In edit mode the button keeps its "删除" label rather than the count.
                if (!mEditStatus) {
                    mSettleTv.setText("结算(" + selectCount + ")");
                }
            }
        });
    }

    private void showSelectTypePopup() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popuplayout, null);
        // The popup is focusable, so it takes input until one of its four buttons dismisses it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 积分商品 2，积分+现金商品 3，现金商品 0
        int[] ids = {R.id.custom, R.id.money, R.id.hot_mony, R.id.cancel};
        // The types line up with the button ids by index, and -1 marks the cancel button.
        final int[] types = {2, 3, 0, -1};
        for (int i = 0; i < ids.length; i++) {
            final int type = types[i];
            contentView.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel clears every selection instead of choosing a type.
                    if (type < 0) {
                        mAdapter.clearAllSelectStatus();
                    } else {
                        mAdapter.selectGoodsType(type, mContext);
                    }
                    popupWindow.dismiss();
                }
            });
        }
        // Anchored at the bottom and raised by the bottom bar's height, so the popup sits just
        // above the total and settle bar.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, mBottomLayout.getHeight());
    }

    private void setEditStatus(boolean editStatus) {
        // Entering edit mode relabels the button "删除". Leaving it does not relabel it here; the
        // count label returns on the next onChangeTotalFee outside edit mode.
        mEditStatus = editStatus;
        mAdapter.setEditStatus(editStatus);
        mEditTv.setText(editStatus ? "完成" : "编辑");
        if (editStatus) {
            mSettleTv.setText("删除");
        }
    }

    private void deleteSelectedGoods(List<ShoppingCarBean.DataBean> selectedList) {
        // When every entry is selected, one clear-cart request replaces a request per entry.
        // Otherwise each selected entry is set to count 0, which removes it.
        if (mAdapter.isAllSelectStatus()) {
            mPresenter.clearShoppingCar(ApiUtils.getToken());
        } else {
            for (ShoppingCarBean.DataBean bean : selectedList) {
                mPresenter.editGoodsNum(ApiUtils.getToken(), bean.getId(), 0);
            }
        }
        // The adapter is updated at once without waiting for the server, and the empty state is
        // shown if no items remain.
        mAdapter.clearShoppingCar();
        if (mAdapter.getItemCount() == 0) {
            onEmptyData();
        }
    }

    private void settle(List<ShoppingCarBean.DataBean> selectedList) {
        // The selected entry ids form the request, e.g. ids 12 and 34 give {"item_id":[12, 34]},
        // because List.toString writes the bracketed, comma-separated form.
        List<Integer> itemIds = new ArrayList<>();
        for (ShoppingCarBean.DataBean bean : selectedList) {
            itemIds.add(bean.getId());
        }
        String param = "{\"item_id\":" + itemIds + "}";
        RequestBody requestBody = RequestBody.create(param, MediaType.parse("application/json;charset=UTF-8"));
        // The flag is set before the request so that only this fragment reacts to the order result
        // from the shared presenter.
        mCreatingOrder = true;
        showDialog();
        mPresenter.createOrder(ApiUtils.getToken(), requestBody);
    }

    private void loadData() {
        // The LOADING status matters: onNetworkError uses it to tell a failed load from a failed
        // operation.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
        mPresenter.getShoppingCarList(ApiUtils.getToken());
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The cart reloads every time the fragment becomes visible, on top of the first load in
        // configViews.
        loadData();
    }

    @Override
    public void onDestroyView() {
        // The fragment unregisters from the shared presenter along with its views, because every
        // callback touches them.
        mPresenter.unregisterCallback(this);
        super.onDestroyView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onEmptyData() {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
        mBottomLayout.setVisibility(View.GONE);
        // Emptying the adapter clears stale selections and totals before the empty page shows.
        mAdapter.setData(new ArrayList<ShoppingCarBean.DataBean>());
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onShoppingCarList(@NonNull List<ShoppingCarBean.DataBean> shoppingCarBeans) {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
        mBottomLayout.setVisibility(View.VISIBLE);
        mAdapter.setData(shoppingCarBeans);
        // Totals are recomputed for the new list, since the incoming data replaces any earlier
        // selection.
        mAdapter.handleTotalFee();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshShoppingCarList(@NonNull List<ShoppingCarBean.DataBean> shoppingCarBeans) {
        // A refreshed list is shown the same way as a first load.
        onShoppingCarList(shoppingCarBeans);
    }

    @Override
    public void onRefreshNetworkError(int code, String msg) {
        // A failed refresh keeps the list on screen and only stops the spinner and shows the
        // error.
        mRefreshLayout.finishRefresh();
        ToastUtil.showNetworkErrorTips(mContext, code, msg);
    }

    @Override
    public void onAddGoodsInShoppingCar(@NonNull BaseOperationBean result) {

    }

    @Override
    public void onClearShoppingCar(@NonNull BaseOperationBean result) {
        onEmptyData();
    }

    @Override
    public void onIncreaseGoodsNum(@NonNull BaseOperationBean result) {

    }

    @Override
    public void onDecreaseGoodsNum(@NonNull BaseOperationBean result) {

    }

    @Override
    public void onEditGoodsNum(@NonNull BaseOperationBean result) {

    }

    @Override
    public void onCreateOrderLoad(OrderCreateBean.DataBean result) {
        // Ignores order results that this fragment did not request, as the shared presenter sends
        // them to every registered page.
        if (!mCreatingOrder) {
            return;
        }
        mCreatingOrder = false;
        disMissDialog();
        // 下单后服务端已从购物车移除这些商品
        loadData();
        // The cart is reloaded above even when the result is null, but the order screen opens only
        // when there is an order number to pass.
        if (result != null) {
            Intent intent = new Intent(mContext, OrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("sn", result.getOrder_sn());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onNetworkError(int errorCode, String msg) {
        // Any error ends a pending settle, so the next order result is not taken as this
        // fragment's.
        mCreatingOrder = false;
        disMissDialog();
        mRefreshLayout.finishRefresh();
        // If the cart itself failed to load, the error page with its retry replaces the list. A
        // failed change or order shows the message instead and reloads below.
        if (mMultiLayoutLoader.getStatus() == MultiLayoutLoader.Status.LOADING) {
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
        } else {
            // 数量或下单被拒时，以服务端的购物车为准重新加载
            ToastUtil.show(mContext, msg);
            loadData();
        }
    }

    @Override
    public void onUnauthorized() {
        // An expired login cancels any pending settle, closes the dialog and shows the cart as
        // empty.
        mCreatingOrder = false;
        disMissDialog();
        ToastUtil.showUnauthorized(mContext);
        onEmptyData();
    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void complete() {

    }

    public interface OnItemClickListener {
        void onClickToShopping();
    }
}
