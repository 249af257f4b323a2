/*
 * Runs a product search screen: a text field and submit button drive a presenter query, and the
 * results, search history and hot keywords share one success view inside a MultiLayoutLoader that
 * switches between loading, empty, network-error and success states. configViews builds the
 * loader, then wires listeners in initEvent and loads data in initData; both depend on views that
 * exist only after createSuccessView has run. Searches from the button, history, hot keywords and
 * sort headers all pass through searchTitle, which reads the sort fields set by updateOrderStatus,
 * asks for page 1 of 15 items and records non-empty keywords in history. Presenter callbacks then
 * set the loader state, fill the adapters and end any pending load-more.
 */
package com.pririria.hysc.modules.shop.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.bean.OrderCreateBean;
import com.pririria.hysc.http.bean.SearchListBean;
import com.pririria.hysc.http.bean.ShoppingCarBean;
import com.pririria.hysc.modules.shop.adapters.HistorySearchRvAdapter;
import com.pririria.hysc.modules.shop.adapters.HotSearchRvAdapter;
import com.pririria.hysc.modules.shop.adapters.SearchRvAdapter;
import com.pririria.hysc.modules.shop.interfaces.ISearchContract;
import com.pririria.hysc.modules.shop.interfaces.IShoppingCarContract;
import com.pririria.hysc.modules.shop.presenters.SearchPresenter;
import com.pririria.hysc.modules.shop.presenters.ShoppingCarPresenter;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.HistorySearchUtil;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.UIUtil;

import java.util.List;

/**
 * Serves as the view for both the search presenter, through BaseActivity's generic types, and the
 * shopping-cart contract; of the cart callbacks only onAddGoodsInShoppingCar does anything here.
 */
public class SearchActivity extends BaseActivity<ISearchContract.ViewCallback, ISearchContract.ViewPresenter> implements ISearchContract.ViewCallback, IShoppingCarContract.ViewCallback {

    private HistorySearchRvAdapter mHistorySearchRvAdapter;
    private InputMethodManager mInputMethodManager;
    @BindView(R.id.submit_search)
    TextView mSubmitSearchTv;
    @BindView(R.id.input_search)
    EditText mInputSearch;
    @BindView(R.id.back_icon)
    ImageView mBackIcon;
    /**
     * Wraps the goods list and is used only for load-more paging.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mHotSearchRv;
    private HotSearchRvAdapter mHotSearchRvAdapter;
    private ImageView mClearHistoryIcon;
    private View mHotSearchLayout;
    private MultiLayoutLoader mMultiLayoutLoader;
    private SearchRvAdapter mSearchRvAdapter;
    /**
     * Starts as All, so the first searches carry no sort key.
     */
    private OrderStatus mCurrentOrderStatus = OrderStatus.All;
    private View mHistoryLayout;
    private View mGoodsLayout;
    /**
     * Milliseconds to wait in initData before focusing the field and showing the keyboard.
     */
    private static final long TIME_DELAY = 200;
    /**
     * Holds "asc", "desc" or null; updateOrderStatus leaves at most one of this and mSaleNumOrder
     * non-null.
     */
    private String mSalePriceOrder;
    private String mSaleNumOrder;
    @BindView(R.id.divider1)
    View mDivider1;
    private View mSuccessView;
    private View mLOrderAll;
    private View mLOrderPrice;
    private View mLOrderNum;
    private ImageView mIvOrderPrice;
    private ImageView mIvOrderNum;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.clear_input)
    ImageView mClearInputIv;

    @Override
    protected ISearchContract.ViewPresenter initPresenter() {
        return SearchPresenter.getInstance();
    }

    @Override
    public void configViews() {
        ActivityTaskManager.getInstance().putActivity("SearchActivity", this);
        // The anonymous subclass supplies the success and empty views; createSuccessView also
        // fills the many fields that initEvent and initData dereference, so those two calls must
        // run after the loader has called bindSuccessView.
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return createSuccessView();
            }

            @Override
            protected View bindEmptyView(int emptyCode, String message) {
                // emptyCode and message are ignored, so every empty state looks the same.
                return LayoutInflater.from(mContext).inflate(R.layout.layout_search_empty, null);
            }

            @Override
            public void setStatus(Status status) {
                super.setStatus(status);
                // The divider shows for every status except SUCCESS and hides over the success
                // view.
                if (status == Status.SUCCESS) {
                    mDivider1.setVisibility(View.GONE);
                } else {
                    mDivider1.setVisibility(View.VISIBLE);
                }
            }
        };
        // The loader is attached to the frame first and then set to SUCCESS, so the success view
        // is the starting state.
        mFrameLayout.addView(mMultiLayoutLoader);
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);

        // Used to show and hide the soft keyboard in initData, the clear button and
        // onGetSearchList.
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initEvent();
        initData();
    }

    private void initHotSearchRv() {
        mHotSearchRv = mSuccessView.findViewById(R.id.hot_search_rv);
        // Three columns; with 5 dp added on every side of each cell, neighbouring keywords end up
        // 10 dp apart.
        mHotSearchRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mHotSearchRvAdapter = new HotSearchRvAdapter();
        mHotSearchRv.setAdapter(mHotSearchRvAdapter);
        mHotSearchRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = UIUtil.dp2px(mContext, 5);
                outRect.top = UIUtil.dp2px(mContext, 5);
                outRect.right = UIUtil.dp2px(mContext, 5);
                outRect.bottom = UIUtil.dp2px(mContext, 5);
            }
        });
    }

    private View createSuccessView() {
        // Inflated without a parent because the result is handed back to the loader through
        // bindSuccessView.
        mSuccessView = LayoutInflater.from(mContext).inflate(R.layout.activity_new_search_success, null);
        mLOrderAll = mSuccessView.findViewById(R.id.order_all_layout);
        mLOrderPrice = mSuccessView.findViewById(R.id.order_price_layout);
        mIvOrderPrice = mSuccessView.findViewById(R.id.iv_order_price);
        mLOrderNum = mSuccessView.findViewById(R.id.order_num_layout);
        mIvOrderNum = mSuccessView.findViewById(R.id.iv_order_num);
        mGoodsLayout = mSuccessView.findViewById(R.id.goods_layout);
        // The history and goods adapters are created here, before initEvent sets their item
        // listeners.
        initHistoryRecyclerView();
        initHotSearchRv();
        mClearHistoryIcon = mSuccessView.findViewById(R.id.clear_history_icon);
        mHistoryLayout = mSuccessView.findViewById(R.id.history_layout);

        initGoodsRecyclerView();
        mRefreshLayout = mSuccessView.findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off and onRefresh is empty; the layout serves only load-more.
        mRefreshLayout.setEnableRefresh(false);
        mHotSearchLayout = mSuccessView.findViewById(R.id.hot_search_layout);
        return mSuccessView;
    }

    private void initGoodsRecyclerView() {
        RecyclerView goodsRecyclerView = mSuccessView.findViewById(R.id.goods_recycler_view);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSearchRvAdapter = new SearchRvAdapter();
        goodsRecyclerView.setAdapter(mSearchRvAdapter);
    }

    private void initHistoryRecyclerView() {
        RecyclerView historyRv = mSuccessView.findViewById(R.id.history_search_rv);
        historyRv.setLayoutManager(new LinearLayoutManager(mContext));
        mHistorySearchRvAdapter = new HistorySearchRvAdapter();
        historyRv.setAdapter(mHistorySearchRvAdapter);
    }

    private void initData() {
        List<HistorySearchUtil.DataBean> dataBeanList = HistorySearchUtil.getDescData();
        // With no saved history the whole history block is hidden and the adapter gets no data.
        if (dataBeanList.size() <= 0) {
            mHistoryLayout.setVisibility(View.GONE);
        } else {
            mHistorySearchRvAdapter.setData(dataBeanList);
        }
        //如果需要跳转页面显示输入法
        if (mPresenter.isShowInputMethodManager()) {
            // Focus and keyboard are posted TIME_DELAY (200 ms) later rather than run at once;
            // flag 1 is InputMethodManager.SHOW_IMPLICIT. In this branch no search is sent, so the
            // user starts from history and hot keywords.
            mInputSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInputSearch.requestFocus();
                    mInputMethodManager.showSoftInput(mInputSearch, 1);
                }
            }, TIME_DELAY);
        } else {//加载搜索数据
            // Otherwise the presenter's no-argument search runs at once, without reading the input
            // text or touching history.
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);//显示加载中界面
            mPresenter.getSearchList();
        }
        //获取热门搜索数据
        mPresenter.getHotSearchList();
    }

    private void initEvent() {
        //全部
        mLOrderAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOrderStatus(OrderStatus.All);
            }
        });
        //价格
        mLOrderPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price header toggles: PriceAsc goes to PriceDesc, PriceDesc goes back to
                // PriceAsc, and any other sort (All or a sales sort) starts at PriceAsc.
                if (mCurrentOrderStatus == OrderStatus.PriceAsc) {
                    updateOrderStatus(OrderStatus.PriceDesc);
                } else if (mCurrentOrderStatus == OrderStatus.PriceDesc) {
                    updateOrderStatus(OrderStatus.PriceAsc);
                } else {
                    updateOrderStatus(OrderStatus.PriceAsc);
                }
            }
        });
        //销量
        mLOrderNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cycle for sales count: NumAsc and NumDesc swap, and any other state begins
                // at NumAsc.
                if (mCurrentOrderStatus == OrderStatus.NumAsc) {
                    updateOrderStatus(OrderStatus.NumDesc);
                } else if (mCurrentOrderStatus == OrderStatus.NumDesc) {
                    updateOrderStatus(OrderStatus.NumAsc);
                } else {
                    updateOrderStatus(OrderStatus.NumAsc);
                }
            }
        });

        //搜索输入事件
        mInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done and Next actions, or a hardware Enter on key-down only so that one
                // press does not search twice, all act as a tap on the submit button.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    //处理事件
                    mSubmitSearchTv.callOnClick();
                }
                // Returning false lets the editor still run its default handling for the action.
                return false;
            }
        });
        mInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field has text; the setText calls in
                // searchTitle and in the clear click also pass through here.
                mClearInputIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //提交搜索
        mSubmitSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so input of only spaces shows the toast
                // and sends no request.
                String title = mInputSearch.getText().toString().trim();
                if (title.length() <= 0) {
                    ToastUtil.show(mContext, "输入不能为空");
                    return;
                }
                searchTitle(title);
            }
        });

        mClearInputIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing leaves the results and the sort alone; it only empties the field and
                // brings the keyboard back.
                mInputSearch.setText("");
                // 请求焦点
                mInputSearch.requestFocus();
                mInputMethodManager.showSoftInput(mInputSearch, 1);
            }
        });

        //清除历史记录
        mClearHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the section and removes the stored history entries.
                mHistoryLayout.setVisibility(View.GONE);
                HistorySearchUtil.clearAll();
            }
        });
        //返回
        mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The presenter is asked for the next page with no arguments; the result returns
                // through onGetSearchList, or through an error callback that ends the load-more.
                mPresenter.getMoreSearchList();
            }
        });
        //搜索项目事件
        mSearchRvAdapter.setOnClickItemListener(new SearchRvAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(@NonNull SearchListBean.DataBean item, int position) {
                //跳转到详情
                jumpToGoodsDetail(item.getId());
            }

            @Override
            public void onClickAddToShoppingCar(@NonNull SearchListBean.DataBean item, int position) {
                // Adds one unit of the item to the cart using the stored login token; a success
                // reply is shown as a toast in onAddGoodsInShoppingCar.
                ShoppingCarPresenter.getInstance().addGoodsInShoppingCar(ApiUtils.getToken(), item.getId(), 1);
            }
        });
        //点击历史记录项目
        mHistorySearchRvAdapter.setOnClickItemListener(new HistorySearchRvAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(@NonNull HistorySearchUtil.DataBean item, int position) {
                String title = item.getTitle();
                searchTitle(title);
            }
        });
        //重新加载数据
        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                // Retry uses the presenter's no-argument search, not searchTitle, so it neither
                // rereads the field nor adds history.
                mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);//显示加载中界面
                mPresenter.getSearchList();
            }
        });
        //热门搜索item事件
        mHotSearchRvAdapter.setOnClickItemListener(new HotSearchRvAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(@NonNull List<String> list, int position) {
                // The adapter passes its whole list plus the tapped index, and the keyword is
                // looked up here.
                String title = list.get(position);
                searchTitle(title);
            }
        });
    }

    /**
     * Records the new sort, clears both order strings so only one key is sent, updates both header
     * arrows and re-runs the search. Example: tapping price twice from All gives PriceAsc with
     * mSalePriceOrder "asc", then PriceDesc with "desc", and mSaleNumOrder stays null both times.
     */
    private void updateOrderStatus(OrderStatus status) {
        mCurrentOrderStatus = status;
        // 降序 desc 升序 asc
        mSalePriceOrder = null;
        mSaleNumOrder = null;
        switch (mCurrentOrderStatus) {
            case All:
                mIvOrderPrice.setImageResource(R.mipmap.order_normal);
                mIvOrderNum.setImageResource(R.mipmap.order_normal);
                break;
            case PriceAsc:
                mSalePriceOrder = "asc";
                mIvOrderPrice.setImageResource(R.mipmap.order_asc);
                mIvOrderNum.setImageResource(R.mipmap.order_normal);
                break;
            case PriceDesc:
                mSalePriceOrder = "desc";
                mIvOrderPrice.setImageResource(R.mipmap.order_desc);
                mIvOrderNum.setImageResource(R.mipmap.order_normal);
                break;
            case NumAsc:
                mSaleNumOrder = "asc";
                mIvOrderPrice.setImageResource(R.mipmap.order_normal);
                mIvOrderNum.setImageResource(R.mipmap.order_asc);
                break;
            case NumDesc:
                mSaleNumOrder = "desc";
                mIvOrderPrice.setImageResource(R.mipmap.order_normal);
                mIvOrderNum.setImageResource(R.mipmap.order_desc);
                break;
        }
        // The text is not trimmed here; an empty field still sends a request but adds nothing to
        // history.
        searchTitle(mInputSearch.getText().toString());
    }

    private void searchTitle(String title) {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);//显示加载中界面
        // Always asks for page 1 with 15 items, so a new sort or keyword restarts paging.
        mPresenter.getSearchList(title, mSalePriceOrder, mSaleNumOrder, 1, 15);
        // Writing the title back puts history and hot-keyword taps into the field; setSelection
        // then moves the cursor after the text.
        mInputSearch.setText(title);
        mInputSearch.setSelection(title.length());
        if (!TextUtils.isEmpty(title)) {
            //添加数据
            HistorySearchUtil.addItem(title);
        }
    }

    private void jumpToGoodsDetail(int id) {
        // The detail screen gets the goods id as an int extra under the key "id".
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // White status bar with dark icons; fitsSystemWindows keeps the content below the bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initWindow() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void onDestroy() {
        // Removed under the same key used in configViews.
        ActivityTaskManager.getInstance().removeActivity("SearchActivity");
        super.onDestroy();
    }

    @Override
    public void onEmptyData() {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
    }

    @Override
    public void onAddGoodsInShoppingCar(@NonNull BaseOperationBean respond) {
        ToastUtil.show(mContext, "添加成功");
    }

    @Override
    public void onShoppingCarList(@NonNull List<ShoppingCarBean.DataBean> list) {

    }

    @Override
    public void onRefreshShoppingCarList(@NonNull List<ShoppingCarBean.DataBean> list) {

    }

    @Override
    public void onIncreaseGoodsNum(@NonNull BaseOperationBean respond) {

    }

    @Override
    public void onDecreaseGoodsNum(@NonNull BaseOperationBean respond) {

    }

    @Override
    public void onEditGoodsNum(@NonNull BaseOperationBean respond) {

    }

    @Override
    public void onCreateOrderLoad(OrderCreateBean.DataBean dataBean) {

    }

    @Override
    public void onUnauthorized() {
        ToastUtil.show(mContext, "未登录或者登陆已过期");
        // Each failure callback ends a running load-more so that the footer stops spinning.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onNetworkError(int code, String message) {
        // Switches to the error view, whose retry runs the presenter's no-argument search.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onToastNetworkError(int code, String message) {
        // Errors that only show a toast leave the current content on screen.
        ApiUtils.handleNetworkError(this, code, message);
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Handles both the first page and load-more results. Load-more is disabled while isComplete is
     * true and enabled again when a later result is not complete.
     */
    @Override
    public void onGetSearchList(@NonNull List<SearchListBean.DataBean> list, boolean isComplete) {
        // Every successful result, first page or later, puts the loader back in SUCCESS and makes
        // the goods list visible.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
        mGoodsLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.finishLoadMore();
        //如果加载完成
        mRefreshLayout.setEnableLoadMore(!isComplete);
        //添加数据到搜索列表
        mSearchRvAdapter.setNoMoreData(isComplete);
        mSearchRvAdapter.setData(list);
        //关闭软键盘
        mInputMethodManager.hideSoftInputFromWindow(mInputSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onGetHotSearchListCallback(@NonNull List<String> list) {
        // The hot keyword block is shown only when the list has entries; it is hidden when the
        // list is empty or the request fails.
        if (list.size() > 0) {
            mHotSearchLayout.setVisibility(View.VISIBLE);
            //设置数据
            mHotSearchRvAdapter.setData(list);
        } else {
            mHotSearchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetHotSearchListErrorCallback(int code, String message) {
        mHotSearchLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClearShoppingCar(@NonNull BaseOperationBean respond) {

    }

    @Override
    public void onRefreshNetworkError(int code, String message) {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void complete() {

    }

    /**
     * All sends no sort key; each other value sets one key and one direction in updateOrderStatus.
     */
    private enum OrderStatus {All, PriceAsc, PriceDesc, NumAsc, NumDesc}
}
