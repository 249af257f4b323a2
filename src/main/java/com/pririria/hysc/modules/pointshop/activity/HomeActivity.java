/*
 * Runs the point-shop home screen. It holds a fixed four-entry category grid, an account header
 * and a two-column goods list, all inside a custom nested scroll view. Goods come from the shared
 * presenter as a paged search starting at page 1 with 15 items. That search starts at setup, on
 * pull-to-refresh and on network retry, and load-more asks for the next page. The presenter's
 * callbacks drive a loader overlay for loading, error and empty states. User and company info are
 * fetched again on every resume and merged by updateAccountInfo. A layout listener sizes the list
 * to the screen, and a back-to-top button appears after half a screen of scrolling.
 */
package com.pririria.hysc.modules.pointshop.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.SearchListBean;
import com.pririria.hysc.modules.main.adapters.HomeCateRecyclerViewAdapter;
import com.pririria.hysc.modules.pointshop.adapters.HomeGoodsRvAdapter;
import com.pririria.hysc.modules.pointshop.interfaces.IHomePresenter;
import com.pririria.hysc.modules.pointshop.presenters.HomePresenter;
import com.pririria.hysc.modules.shop.activity.GoodsDetailActivity;
import com.pririria.hysc.modules.shop.activity.SearchActivity;
import com.pririria.hysc.modules.shop.presenters.SearchPresenter;
import com.pririria.hysc.mvp.model.GetCompanyModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.view.activity.me.Accoun_top_up;
import com.pririria.hysc.mvp.view.activity.me.Account_details;
import com.pririria.hysc.mvp.view.activity.me.LoginActivity;
import com.pririria.hysc.mvp.view.activity.me.Enterprise_Certification;
import com.pririria.hysc.mvp.view.activity.me.MemberCentre;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.UIUtil;
import com.pririria.hysc.widget.CustomNestedScrollView;

import java.util.Arrays;
import java.util.List;

/**
 * 积点商城主页
 */
public class HomeActivity extends BaseActivity<IHomePresenter.ViewCallback, IHomePresenter.ViewPresenter> implements IHomePresenter.ViewCallback {

    /**
     * This type filter is sent with every goods search here. It is also handed to SearchPresenter
     * before the search screen opens, so both screens query the same types.
     */
    public static final String SEARCH_TYPE = "2,3";
    private RecyclerView mCateRecyclerView;
    /**
     * The category click handler switches on these cate ids "0" to "3" to choose a destination
     * screen.
     */
    private List<HomeCateRecyclerViewAdapter.HomeCateBean> mHomeCateData = Arrays.asList(
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.point_shop_icon0, "会员中心", "0"),
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.point_shop_icon1, "账户充值", "1"),
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.point_shop_icon2, "账户明细", "2"),
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.point_shop_icon3, "企业认证", "3")
    );
    private HomeCateRecyclerViewAdapter mHomeCateRecyclerViewAdapter;
    private RecyclerView mGoodsListRv;
    private HomeGoodsRvAdapter mHomeGoodsRvAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private MultiLayoutLoader mMultiLayoutLoader;
    private FrameLayout mFrameLayout;
    private View mMultiFrameLayout;
    private View mHeaderLayout;
    private CustomNestedScrollView mScrollView;
    @BindView(R.id.toolbar_layout)
    Toolbar mToolbarLayout;
    private View mRootView;
    private ImageView mToBackIv;
    /**
     * Back-to-top threshold in pixels. A value of 0 means it has not been computed yet; the first
     * scroll event sets it to half the screen height.
     */
    private int mScrollHeight = 0;
    private EditText mSearchEt;
    private TextView mPointsTv;
    private TextView mLevelName;
    private ImageView mCompanyAuthIv;
    private ProfileModel.DataBean mProfileModelDataBean;
    private GetCompanyModel.DataBean mGetCompanyModelDataBean;

    @Override
    protected IHomePresenter.ViewPresenter initPresenter() {
        // Returns the shared presenter instance rather than a new one for each activity.
        return HomePresenter.getInstance();
    }

    @Override
    public void configViews() {
        // This listener is registered first, but it does nothing until initGoodsListRv has found
        // the header view.
        handleViewTreeObserver();
        mFrameLayout = findViewById(R.id.frame_layout);
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return createSuccessView();
            }
        };
        // The loader sits in its own frame above the content, and setMultiLayoutLoader shows or
        // hides that frame rather than the content.
        mFrameLayout.addView(mMultiLayoutLoader);
        setMultiLayoutLoader(MultiLayoutLoader.Status.LOADING);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        initCateRecyclerView();
        initGoodsListRv();
        mToBackIv = findViewById(R.id.to_back_iv);
        mSearchEt = findViewById(R.id.search_et);
        mLevelName = findViewById(R.id.level_name);
        mCompanyAuthIv = findViewById(R.id.company_auth_iv);
        mPointsTv = findViewById(R.id.points_tv);
        // initEvent uses the loader, the refresh layout, the adapters and every view looked up
        // above, so it must come after them. initData comes last so that its callbacks find their
        // listeners in place.
        initEvent();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, and each callback redraws the header from whichever
        // beans have arrived, so their order does not matter.
        mPresenter.getUserInfo(ApiUtils.getToken());
        mPresenter.getCompanyInfo(ApiUtils.getToken());
    }

    private void initData() {
        // Always asks for page 1 with 15 items and no query text or category. This is also how
        // refresh and retry restart the list.
        mPresenter.getSearchList(null, null, SEARCH_TYPE, 1, 15);
    }

    private View createSuccessView() {
        mMultiFrameLayout = LayoutInflater.from(mContext).inflate(R.layout.fragment_base, null);
        return mMultiFrameLayout;
    }

    private void handleViewTreeObserver() {
        mRootView = findViewById(R.id.root_view);
        // Runs after layout passes. It gives the scroll view the header's measured height and sets
        // the goods list's height to the root view's height, so the list fills one screen inside
        // the scroll. For example, a root 1800px high gives the list a fixed 1800px height. It
        // removes itself only once the root height is non-zero, and repeats on each layout until
        // then.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mHeaderLayout == null) {
                    return;
                }
                int headerHeight = mHeaderLayout.getMeasuredHeight();
                LogUtil.d(HomeActivity.class, "addOnGlobalLayoutListener... 头部高度 headerHeight ===>" + headerHeight);
                mScrollView.setHeaderHeight(headerHeight);// 头部高度
                int measuredHeight = mRootView.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = mGoodsListRv.getLayoutParams();
                layoutParams.height = measuredHeight;
                mGoodsListRv.setLayoutParams(layoutParams);
                LogUtil.d(HomeActivity.class, "addOnGlobalLayoutListener... measuredHeight ===>" + measuredHeight);
                if (measuredHeight != 0) {
                    mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void setMultiLayoutLoader(MultiLayoutLoader.Status status) {
        // SUCCESS and NONE hide the overlay frame so the content shows; LOADING, NETWORK_ERROR and
        // EMPTY keep it visible over the content.
        if (status == MultiLayoutLoader.Status.SUCCESS || (status == MultiLayoutLoader.Status.NONE)) {
            mFrameLayout.setVisibility(View.GONE);
        } else {
            mFrameLayout.setVisibility(View.VISIBLE);
        }
        mMultiLayoutLoader.setStatus(status);
    }

    private void initGoodsListRv() {
        mGoodsListRv = findViewById(R.id.goods_list_rv);
        // Lays items out in two vertical columns whose item heights may differ.
        mGoodsListRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mHomeGoodsRvAdapter = new HomeGoodsRvAdapter();
        mGoodsListRv.setAdapter(mHomeGoodsRvAdapter);
        mGoodsListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Using 2dp on every side leaves 2dp at the outer edges and 4dp between
                // neighbouring items, because the offsets of adjacent items add up.
                outRect.left = UIUtil.dp2px(mContext, 2);
                outRect.top = UIUtil.dp2px(mContext, 2);
                outRect.right = UIUtil.dp2px(mContext, 2);
                outRect.bottom = UIUtil.dp2px(mContext, 2);
            }
        });
        mHeaderLayout = findViewById(R.id.header_layout);
        mScrollView = findViewById(R.id.scroll_view);
    }

    private void initCateRecyclerView() {
        mCateRecyclerView = findViewById(R.id.cate_recycler_view);
        mHomeCateRecyclerViewAdapter = new HomeCateRecyclerViewAdapter();
        // Four columns match the four category entries, so they form a single row.
        mCateRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mCateRecyclerView.setAdapter(mHomeCateRecyclerViewAdapter);
        mCateRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only a top offset is set, which puts 10dp above each category cell.
                outRect.top = UIUtil.dp2px(parent.getContext(), 10);
            }
        });
        mHomeCateRecyclerViewAdapter.setData(mHomeCateData);
    }

    private void initEvent() {
        mToolbarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No arguments are passed; the presenter is asked for the next page of the search
                // it was last given.
                mPresenter.getMoreSearchList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from page 1 and turns load-more back on, since onSearchListCallback
                // turns it off once the last page arrives.
                initData();
                mRefreshLayout.setEnableLoadMore(true);
            }
        });
        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                // Shows the loading overlay before requesting again, so the error view is replaced
                // while the request runs.
                setMultiLayoutLoader(MultiLayoutLoader.Status.LOADING);
                initData();
                mRefreshLayout.setEnableLoadMore(true);
            }
        });
        mHomeCateRecyclerViewAdapter.setOnClickItemListener(new HomeCateRecyclerViewAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(@NonNull List<HomeCateRecyclerViewAdapter.HomeCateBean> data, int position) {
                // Every category destination needs a signed-in user. Without one, the login screen
                // opens and nothing else happens.
                if (!ApiUtils.isLogin()) {
                    jump2Login();
                    return;
                }
                String cateId = data.get(position).getCateId();
                // An id outside "0" to "3" leaves idx at -1, which matches no case below, so the
                // click is ignored.
                int idx = -1;
                switch (cateId) {
                    case "0":
                        idx = 0;
                        break;
                    case "1":
                        idx = 1;
                        break;
                    case "2":
                        idx = 2;
                        break;
                    case "3":
                        idx = 3;
                        break;
                }
                switch (idx) {
                    case 0://0会员中心
                        Intent intent0 = new Intent(mContext, MemberCentre.class);
                        startActivity(intent0);
                        break;
                    case 1://1账户充值
                        Intent intent1 = new Intent(mContext, Accoun_top_up.class);
                        startActivity(intent1);
                        break;
                    case 2://2账户明细
                        Intent intent2 = new Intent(mContext, Account_details.class);
                        startActivity(intent2);
                        break;
                    case 3://3企业认证
                        Intent intent3 = new Intent(mContext, Enterprise_Certification.class);
                        startActivity(intent3);
                        break;
                }
            }
        });
        mHomeGoodsRvAdapter.setOnClickItemListener(new HomeGoodsRvAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(@NonNull List<SearchListBean.DataBean> data, int position) {
                jumpToGoodsDetail(data.get(position).getId());
            }
        });
        mToBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any load-more animation and registers the layout listener again so the
                // sizes are measured afresh. It halts a running fling so that smoothScrollTo is
                // not overridden, then scrolls both the outer view and the list back to their
                // tops.
                mRefreshLayout.finishLoadMore();
                handleViewTreeObserver();
                mScrollView.fling(0);
                mScrollView.smoothScrollTo(0, 0);
                mGoodsListRv.scrollToPosition(0);
            }
        });
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.d(HomeActivity.class, "mScrollView.setOnScrollChangeListener... dy ===> " + scrollY);
                // On a screen 1920px high the threshold is 960, so scrollY 960 hides the button
                // and 961 shows it. Visibility is only set when it actually changes.
                if (mScrollHeight == 0) {
                    mScrollHeight = UIUtil.getScreenHeight(mContext) / 2;
                }
                if (scrollY <= mScrollHeight) {
                    if (mToBackIv.getVisibility() != View.GONE) {
                        mToBackIv.setVisibility(View.GONE);
                    }
                } else {
                    if (mToBackIv.getVisibility() != View.VISIBLE) {
                        mToBackIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mSearchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                // SearchPresenter is given the same query parameters used here before
                // SearchActivity starts.
                SearchPresenter.getInstance().setSearchQuery(null, null, SEARCH_TYPE, 1, 15);
                startActivity(intent);
            }
        });
    }

    private void jump2Login() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    private void jumpToGoodsDetail(int id) {
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        // The goods id is passed under the key "id".
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_in_point_shop;
    }

    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initWindow() {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void setDefaultWindow() {
        // The base window setup runs first; the status bar is then tinted, given light icons and
        // made to fit the system windows.
        super.setDefaultWindow();
        // 设置状态栏、通知栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.red1)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onNetworkError(int errorCode, String errorMsg) {
        // A full network error covers the content with the error overlay, whose retry reloads page
        // 1. It also stops both the refresh and load-more indicators.
        setMultiLayoutLoader(MultiLayoutLoader.Status.NETWORK_ERROR);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onToastNetworkError(int errorCode, String errorMsg) {
        // A toast-level error only stops the indicators and keeps whatever list is already shown.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onEmptyData() {
        // Covers the content with the empty-state overlay.
        setMultiLayoutLoader(MultiLayoutLoader.Status.EMPTY);
    }

    @Override
    public void onSearchListCallback(@NonNull List<SearchListBean.DataBean> data, boolean isNoMore) {
        setMultiLayoutLoader(MultiLayoutLoader.Status.SUCCESS);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Once the last page arrives, load-more stays off until a refresh or retry turns it back
        // on. The adapter gets the same no-more flag before it receives the data.
        if (isNoMore) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        mHomeGoodsRvAdapter.setNoMoreData(isNoMore);
        mHomeGoodsRvAdapter.setData(data);
    }

    @Override
    public void onGetUserInfoCallback(@NonNull ProfileModel.DataBean userInfoBean) {
        // Saved globally through ApiUtils as well as locally, then the header is redrawn with any
        // company info already held.
        ApiUtils.setUserInfoBean(userInfoBean);
        mProfileModelDataBean = userInfoBean;
        updateAccountInfo();
    }

    private void updateAccountInfo() {
        // The level text is "--" when there is no profile, and the first memberType entry when the
        // level is null. Otherwise the level name is parsed as an index into memberType, so a name
        // of "2" shows memberType[2]. A non-numeric name or an index past the end of the array
        // throws, is caught, and leaves "--".
        String[] memberType = mContext.getResources().getStringArray(R.array.memberType);
        String levelStr = "--";
        if (mProfileModelDataBean != null) {
            if (mProfileModelDataBean.getLevel() == null) {
                levelStr = memberType[0];
            } else {
                try {
                    levelStr = memberType[Integer.parseInt(mProfileModelDataBean.getLevel().getName())];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mLevelName.setText(levelStr);
        // The points text is only written when a profile exists; otherwise it keeps its previous
        // value.
        if (mProfileModelDataBean != null) {
            mPointsTv.setText("拥有积分：" + mProfileModelDataBean.getPoints());
        }
        // The company badge shows only when company info has arrived with a non-zero id.
        mCompanyAuthIv.setVisibility(mGetCompanyModelDataBean == null || mGetCompanyModelDataBean.getId() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGetCompanyInfoCallback(@NonNull GetCompanyModel.DataBean dataBean) {
        mGetCompanyModelDataBean = dataBean;
        updateAccountInfo();
    }

    @Override
    public void onUnauthorized() {
        // Drops the stored and cached user and company data, then redraws the header with level
        // "--" and no company badge.
        ApiUtils.clearUserInfo();
        mProfileModelDataBean = null;
        mGetCompanyModelDataBean = null;
        updateAccountInfo();
    }
}
