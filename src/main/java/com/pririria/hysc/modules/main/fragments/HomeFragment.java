/*
 * Builds the home screen from the presenter returned by HomePresenter.getInstance(): a loading,
 * error or empty overlay, a top banner carousel, a fixed grid of ten category shortcuts, an
 * optional recommended-goods grid and a paged two-column goods list inside a custom nested scroll
 * view. configViews finds and sets up the views in a fixed order, then initData sends a version
 * check, two banner requests and the first goods page. Each presenter callback updates its own
 * section. Callbacks that change the header's height register the global-layout listener again, so
 * the goods list is resized and the scroll view learns the new header height. A newer server
 * version leads through storage permission, an update dialog and, on Android O and later, the
 * unknown-sources setting before AppUpdater starts. Taps on categories, the search box, banners
 * and goods open the search or goods-detail screens.
 */
package com.pririria.hysc.modules.main.fragments;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.king.app.updater.AppUpdater;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseFragment;
import com.pririria.hysc.http.bean.BannerListBean;
import com.pririria.hysc.http.bean.SearchListBean;
import com.pririria.hysc.http.bean.VersionInfoBean;
import com.pririria.hysc.modules.main.adapters.HomeCateRecyclerViewAdapter;
import com.pririria.hysc.modules.main.adapters.HomeGoodsRvAdapter;
import com.pririria.hysc.modules.main.adapters.HomeRecommendGoodsRvAdapter;
import com.pririria.hysc.modules.main.interfaces.IHomePresenter;
import com.pririria.hysc.modules.main.presenters.HomePresenter;
import com.pririria.hysc.modules.shop.activity.GoodsDetailActivity;
import com.pririria.hysc.modules.shop.activity.SearchActivity;
import com.pririria.hysc.modules.shop.presenters.SearchPresenter;
import com.pririria.hysc.mvp.view.dialog.VersionDialog;
import com.pririria.hysc.utils.CheckPermissionUtil;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.UIUtil;
import com.pririria.hysc.utils.Utils;
import com.pririria.hysc.widget.ConfirmDialog;
import com.pririria.hysc.widget.CustomNestedScrollView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Title: HomeFragment
 *
 * 首页
 *
 */

public class HomeFragment extends BaseFragment<IHomePresenter.ViewCallback, IHomePresenter.ViewPresenter> implements IHomePresenter.ViewCallback {


    private RecyclerView mCateRecyclerView;
    private HomeCateRecyclerViewAdapter mHomeCateRecyclerViewAdapter;
    private EditText mSearchEt;

    /**
     * Passed as the third argument of the first goods search in initData.
     */
    public static final String SEARCH_TYPE = "0";

    private HomeGoodsRvAdapter mHomeGoodsRvAdapter;
    private RecyclerView mGoodsListRv;
    private View mHeaderLayout;
    private ImageView mToBackIv;
    private View mTopLayout;
    private CustomNestedScrollView mScrollView;
    private ConfirmDialog mConfirmDialog;

    /**
     * Request code for the storage-permission request made in handleVersionUpdate;
     * onRequestPermissionsResult matches it to resume the version check.
     */
    private static final int REQUEST_CODE_FOR_FILE = 92;
    /**
     * Latest version info from the presenter; it is null until onGetVersionInfo runs, and
     * updateVersion does nothing while it is null.
     */
    private VersionInfoBean.DataBean mVersionInfoDataBean;
    /**
     * onRequestPermissionsResult handles this request code in a separate branch that can end in
     * updateVersion.
     */
    private final int REQUEST_CODE_FOR_UPDATE_VERSION = 9988;
    /**
     * Request code for the unknown-app-sources settings screen; onActivityResult starts the
     * download when that screen returns with this code.
     */
    private int REQUEST_CODE_FOR_UNKNOWN_APP_SOURCES = 9900;

    private OnCateClickListener mOnCateClickListener;
    private SmartRefreshLayout mRefreshLayout;
    private Banner mBanner;
    private FrameLayout mFrameLayout;
    private MultiLayoutLoader mMultiLayoutLoader;

    private View mMultiFrameLayout;

    /**
     * Ten fixed entries shown in a five-column grid, so two rows. The third argument is the
     * category id that a tap hands to SearchPresenter as the category filter.
     */
    private List<HomeCateRecyclerViewAdapter.HomeCateBean> mHomeCateData = Arrays.asList(
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.cate_icon0, "\u4E2D\u5916\u540D\u9152", "39"),
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.cate_icon1, "\u65B0\u54C1\u8336\u53F6", "37"),
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.cate_icon3, "\u4E2A\u4EBA\u62A4\u7406", "45"),
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.cate_icon5, "\u5BB6\u5C45\u5BB6\u7EBA", "50"),
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.cate_icon9, "\u7537\u5973\u6F6E\u5305", "5"),
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.cate_icon6, "\u73E0\u5B9D\u9970\u54C1", "34"),
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.cate_icon7, "\u670D\u9970\u914D\u4EF6", "33"),
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.cate_icon2, "\u751F\u6D3B\u7535\u5668", "46"),
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.cate_icon8, "\u9762\u90E8\u62A4\u7406", "22"),
            new HomeCateRecyclerViewAdapter.HomeCateBean(R.drawable.cate_icon4, "\u53A8\u623F\u7528\u54C1", "48")
    );
    public static final String DEVICE_TYPE = "android";
    /**
     * Scroll distance past which the back-to-top button appears; 0 means not yet computed, and the
     * scroll listener fills it in on its first event.
     */
    private int mScrollHeight = 0;
    private int mCurrentBannerPosition = 0;

    ObjectAnimator animator = null;
    ObjectAnimator statusBarAnimator = null;
    private HomeRecommendGoodsRvAdapter mHomeRecommendGoodsRvAdapter;
    private RecyclerView mRecommendGoodsRecyclerView;
    private View mRecommendLayout;
    /**
     * Copy of the place-0 banner items in the same order as the image URLs given to the banner, so
     * a click position indexes straight into it. onGetBannerListForPlace0 refills it in place
     * rather than replacing it.
     */
    List<BannerListBean.DataBean> mBannerDataBeans = new ArrayList<>();
    private View mStatusBarLayout;


    public HomeFragment() {
    }

    @Override
    protected IHomePresenter.ViewPresenter initPresenter() {
        return HomePresenter.getInstance();
    }

    /**
     * Order matters: the layout listener is registered first but returns early until
     * initGoodsListRv has found the header, and initEvent needs every view and adapter found
     * above. initData runs last so presenter callbacks find all views ready.
     */
    @Override
    public void configViews() {

        //监听视图变化树
        handleViewTreeObserver();

        //多布局
        mFrameLayout = (FrameLayout) parentView.findViewById(R.id.frame_layout);
        // The loader asks this subclass for its success view; createSuccessView supplies it.
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return createSuccessView();
            }
        };
        // The loader sits inside mFrameLayout, so setMultiLayoutLoader can show or hide the whole
        // overlay by toggling that frame.
        mFrameLayout.addView(mMultiLayoutLoader);

        //加载中
        setMultiLayoutLoader(MultiLayoutLoader.Status.LOADING);

        //刷新布局
        mRefreshLayout = (SmartRefreshLayout) parentView.findViewById(R.id.refresh_layout);

        //轮播图
        mBanner = (Banner) parentView.findViewById(R.id.banner);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the banner at a 750:360 width-to-height ratio. On a 1080 px wide screen, 1080*360
        // = 388800, and 388800/750 gives 518 after integer division. Multiplying before dividing
        // keeps the precision.
        linearParams.height = UIUtil.getScreenWidth(mContext)*360/750;
        mBanner.setLayoutParams(linearParams);
        //先隐藏，获取到轮播数据后再显示
        mBanner.setVisibility(View.GONE);

        //分类列表
        initCateRecyclerView();

        //商品列表
        initGoodsListRv();

        //推荐商品列表
        initRecommendGoodsRv();

        //回到顶部
        mToBackIv = (ImageView) parentView.findViewById(R.id.to_back_iv);
        //搜索
        mSearchEt = (EditText) parentView.findViewById(R.id.search_et);

        mTopLayout = parentView.findViewById(R.id.top_layout);

        // 初始化事件
        initEvent();

        // 初始化数据
        initData();

    }




    /**
     * The recommend section starts hidden; onGetBannerListForPlace1 shows it only when place-1
     * data is non-empty.
     */
    private void initRecommendGoodsRv() {
        mRecommendLayout = parentView.findViewById(R.id.recommend_layout);
        mRecommendLayout.setVisibility(View.GONE);

        mRecommendGoodsRecyclerView = (RecyclerView) parentView.findViewById(R.id.recommend_goods_recycler_view);
        // Two columns, each item with 5dp on the left and right and 10dp below, so neighbouring
        // columns sit 10dp apart.
        mRecommendGoodsRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        mHomeRecommendGoodsRvAdapter = new HomeRecommendGoodsRvAdapter();
        mRecommendGoodsRecyclerView.setAdapter(mHomeRecommendGoodsRvAdapter);
        mRecommendGoodsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = UIUtil.dp2px(mContext, 5);
                outRect.top = UIUtil.dp2px(mContext,0);
                outRect.right = UIUtil.dp2px(mContext, 5);
                outRect.bottom = UIUtil.dp2px(mContext, 10);
            }
        });
    }

    /**
     * 检测读取文件权限
     */
    private void checkFilePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permission = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            String[] strings = CheckPermissionUtil.checkPermission(mContext, permission);
            if (strings.length > 0) {
                requestPermissions(permission, REQUEST_CODE_FOR_FILE);
            }
        }
    }

    /**
     * Handles the result for both permission request codes this fragment uses; any other code only
     * reaches the super call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(com.pririria.hysc.mvp.view.fragment.HomeFragment.class, "onRequestPermissionsResult...");
        // 若有任何一个权限没有获取，即当作没有获取到权限，停止下面操作
        if (requestCode == REQUEST_CODE_FOR_FILE) {
            // A single denial stops the version flow silently. With all grants,
            // handleVersionUpdate runs again and now passes its permission check. An empty result
            // array also falls through to that call, which re-checks and may request again.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
            handleVersionUpdate();
        } else if (requestCode == REQUEST_CODE_FOR_UPDATE_VERSION) {
            // In this branch a denial only stops the flow when, on Android O and later, the app
            // may not request package installs; that case shows a dialog leading to settings.
            // Below O canReq stays true, so denials are passed over and updateVersion runs.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    boolean canReq = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean b = getApplicationContext().getPackageManager().canRequestPackageInstalls();
                        if (b) {
                            canReq = true;
                        } else {
                            canReq = false;
                        }
                    }
                    if (!canReq) {//用户允许安装的开关并没有打开
                        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                                .setTitle("温馨提示")
                                .setMessage("请前往设置开启更新版本所需的权限")
                                .setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                        // Started for a result so that onActivityResult, matching
                                        // REQUEST_CODE_FOR_UNKNOWN_APP_SOURCES, can start the
                                        // download on return.
                                        startActivityForResult(intent, REQUEST_CODE_FOR_UNKNOWN_APP_SOURCES);
                                    }
                                })
                                .create();
                        alertDialog.show();
                        return;
                    }
                }
            }
            updateVersion();
        }
    }

    public interface OnCateClickListener {
        void onItemClick(int type, int id);
    }

    /**
     * Starts AppUpdater with the download URL from the latest version info. Every path that
     * reaches the update ends here.
     */
    private void updateVersion() {
        if (mVersionInfoDataBean != null) {
            AppUpdater appUpdater = new AppUpdater(mContext, mVersionInfoDataBean.getUrl());
            appUpdater.start();
        }
    }

    /**
     * Steps run in order: storage permission, then the version comparison, then the update dialog.
     * A missing permission returns early, and onRequestPermissionsResult calls back in once all
     * are granted.
     */
    private void handleVersionUpdate() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            // CheckPermissionUtil returns the permissions still missing, so a non-empty array
            // means a request is needed.
            if (CheckPermissionUtil.checkPermission(mContext, permission).length > 0) {
                requestPermissions(permission, REQUEST_CODE_FOR_FILE);
                return;
            }
        }
        // The dialog appears only when Utils.compareVersions returns true for the server version
        // number and the installed version; otherwise nothing is shown.
        if (Utils.compareVersions(mVersionInfoDataBean.getNo(), Utils.versionGet(mContext))) {
            //执行升级操作
            final VersionDialog dialog = new VersionDialog();
            dialog.setContent(mVersionInfoDataBean.getNo());
            // Not forced, so the user may close the dialog without updating.
            dialog.setForce(false);
            // On the upgrade tap the dialog is dismissed first. The app then either sends the user
            // to the install-sources setting or, when installs are already allowed, starts the
            // download at once.
            dialog.setListener(new VersionDialog.UpVersionListener() {
                @Override
                public void upListener() {
                    //点击升级
                    dialog.dismiss();

                    boolean canReq = true;
                    // canRequestPackageInstalls exists only from Android O; below it canReq stays
                    // true and the download starts directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean b = getApplicationContext().getPackageManager().canRequestPackageInstalls();
                        if (b) {
                            canReq = true;
                        } else {
                            canReq = false;
                        }
                    }

                    if (!canReq) {//用户允许安装的开关并没有打开
                        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                                .setTitle("温馨提示")
                                .setMessage("请前往设置开启更新版本所需的权限")
                                .setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                        startActivityForResult(intent, REQUEST_CODE_FOR_UNKNOWN_APP_SOURCES);

                                    }
                                })
                                .create();
                        alertDialog.show();
                    }
                    else {
                        updateVersion();

                    }



                }
            });
            // Shown through the host activity's fragment manager with an empty tag.
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }



    /**
     * Only the unknown-app-sources request code is handled. updateVersion then runs whatever
     * resultCode the settings screen returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(HomeFragment.class, "onActivityResult... ");
        LogUtil.d(HomeFragment.class, "onActivityResult... requestCode ===> " + requestCode);
        LogUtil.d(HomeFragment.class, "onActivityResult... resultCode ===> " + resultCode);

        if (requestCode == REQUEST_CODE_FOR_UNKNOWN_APP_SOURCES) {//允许了未知来源的应用安装
            LogUtil.d(com.pririria.hysc.mvp.view.fragment.HomeFragment.class, "onActivityResult... 允许了未知来源更新");
            updateVersion();
        }
    }

    /**
     * Five columns with a 10dp gap above every item. The data is the fixed mHomeCateData list, set
     * once here.
     */
    private void initCateRecyclerView() {
        mCateRecyclerView = (RecyclerView) parentView.findViewById(R.id.cate_recycler_view);
        mHomeCateRecyclerViewAdapter = new HomeCateRecyclerViewAdapter();
        mCateRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mCateRecyclerView.setAdapter(mHomeCateRecyclerViewAdapter);
        mCateRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = UIUtil.dp2px(parent.getContext(), 10);
            }
        });
        mHomeCateRecyclerViewAdapter.setData(mHomeCateData);
    }


    private void initGoodsListRv() {
        mGoodsListRv = (RecyclerView) parentView.findViewById(R.id.goods_list_rv);
        // Two-column vertical staggered grid; the 2dp margin on every side leaves 4dp between
        // neighbouring items.
        mGoodsListRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mHomeGoodsRvAdapter = new HomeGoodsRvAdapter();
        mGoodsListRv.setAdapter(mHomeGoodsRvAdapter);
        mGoodsListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = UIUtil.dp2px(mContext, 2);
                outRect.top = UIUtil.dp2px(mContext, 2);
                outRect.right = UIUtil.dp2px(mContext, 2);
                outRect.bottom = UIUtil.dp2px(mContext, 2);
            }
        });

        // The header and scroll view are found here; handleViewTreeObserver relies on both and
        // skips its work while the header is still null.
        mHeaderLayout = parentView.findViewById(R.id.header_layout);
        mScrollView = (CustomNestedScrollView) parentView.findViewById(R.id.scroll_view);
    }


    /**
     * Inflated without a parent and handed to MultiLayoutLoader, which places it itself.
     */
    private View createSuccessView() {
        mMultiFrameLayout = LayoutInflater.from(mContext).inflate(R.layout.fragment_base, null);
        return mMultiFrameLayout;
    }


    /**
     * 设置多布局各种状态
     *
     * @param status
     */
    private void setMultiLayoutLoader(MultiLayoutLoader.Status status) {
        // SUCCESS and NONE hide the whole overlay frame. LOADING, NETWORK_ERROR and EMPTY keep it
        // visible.
        if (status == MultiLayoutLoader.Status.SUCCESS || status == MultiLayoutLoader.Status.NONE) {
            mFrameLayout.setVisibility(View.GONE);
        } else {
            mFrameLayout.setVisibility(View.VISIBLE);
        }
        mMultiLayoutLoader.setStatus(status);
    }


    /**
     * Sends four independent requests. The version check ends in onGetVersionInfo, banner place 0
     * in onGetBannerListForPlace0, place 1 in onGetBannerListForPlace1, and the first goods page
     * (arguments 1 and 15) in onSearchListCallback. Refresh and network retry call this again.
     */
    private void initData() {
        //检测版本
        mPresenter.getVersionInfo(DEVICE_TYPE);


        //获取首页轮播 0 首页顶部轮播 1 首页推荐
        mPresenter.getBannerList(0);
        mPresenter.getBannerList(1);
        //获取商品搜索数据
        mPresenter.getSearchList(null, null, SEARCH_TYPE,1,15);

    }


    private void initEvent() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The presenter fetches the next page and replies through onSearchListCallback,
                // which also stops the load-more spinner.
                mPresenter.getMoreSearchList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
                // Re-enabled because onSearchListCallback disables load-more after the last page,
                // and a refresh starts from the first page again.
                mRefreshLayout.setEnableLoadMore(true);

            }
        });
        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                // Shows the loading state before reloading, so the error overlay is replaced at
                // once.
                setMultiLayoutLoader(MultiLayoutLoader.Status.LOADING);
                initData();
                mRefreshLayout.setEnableLoadMore(true);
            }
        });

        mHomeCateRecyclerViewAdapter.setOnClickItemListener(new HomeCateRecyclerViewAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(@NonNull List<HomeCateRecyclerViewAdapter.HomeCateBean> data, int position) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                // The query is placed on the SearchPresenter instance before the activity starts;
                // the intent itself carries no extras.
                SearchPresenter.getInstance().setSearchQuery(null, data.get(position).getCateId(), null, 1, 15);
                startActivity(intent);
            }
        });

        mHomeGoodsRvAdapter.setOnClickItemListener(new HomeGoodsRvAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(@NonNull List<SearchListBean.DataBean> data, int position) {

                jumpToGoodsDetail(data.get(position).getId());

            }
        });


        // Before scrolling, any pending load-more is finished and the layout listener is
        // registered again. fling(0) replaces a running fling with a zero-velocity one, so the
        // smooth scroll is not fought by leftover momentum. The outer scroll view and the inner
        // list are both reset to the top.
        mToBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.finishLoadMore();
                handleViewTreeObserver();
                mScrollView.fling(0);
                //返回顶部
                mScrollView.smoothScrollTo(0, 0);
                mGoodsListRv.scrollToPosition(0);
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.d(HomeFragment.class, "mScrollView.setOnScrollChangeListener... dy ===> " + scrollY);

                // Half the screen height, computed once on the first scroll event. On a 1920 px
                // tall screen that is 960, so the button shows from scrollY 961 onward.
                if (mScrollHeight == 0) {
                    //设置回到顶部阀值
                    mScrollHeight = UIUtil.getScreenHeight(mContext) / 2;
                }
                //根据设置的阀值决定是否显示回到顶部按钮
                if (scrollY <= mScrollHeight) {
                    // Visibility changes only when it differs, so frequent scroll events do not
                    // set it again and again.
                    if (mToBackIv.getVisibility() != View.GONE) mToBackIv.setVisibility(View.GONE);
                } else {
                    if (mToBackIv.getVisibility() != View.VISIBLE)
                        mToBackIv.setVisibility(View.VISIBLE);
                }

            }
        });

        mSearchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchActivity.class);
                // Opens search with no category or keyword, using the same 1 and 15 as the other
                // search entries.
                SearchPresenter.getInstance().setSearchQuery(null, null, null, 1, 15);
                startActivity(intent);
            }
        });

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtil.d(HomeFragment.class, "mBanner OnBannerClick... position ===> " + position);

                // Ignores a position beyond the stored list, an item without arguments, and a
                // goods id of 0, so only banners that point at a goods item open a detail screen.
                if (mBannerDataBeans.size() > position
                        && mBannerDataBeans.get(position).getArguments() != null
                        && mBannerDataBeans.get(position).getArguments().getGoods_id() != 0) {
                    jumpToGoodsDetail(mBannerDataBeans.get(position).getArguments().getGoods_id());
                }

            }
        });


        // The page listener only logs scroll-state changes.
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d(HomeFragment.class, "mBanner onPageScrollStateChanged... position ===> " + state);
            }
        });
        mHomeRecommendGoodsRvAdapter.setOnClickItemListener(new HomeRecommendGoodsRvAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(@NonNull List<BannerListBean.DataBean> data, int position) {

                // Same guard as the banner click: an in-range item with arguments and a non-zero
                // goods id.
                if (data.size() > position
                        && data.get(position).getArguments() != null
                        && data.get(position).getArguments().getGoods_id() != 0) {
                    jumpToGoodsDetail(data.get(position).getArguments().getGoods_id());
                }

            }
        });
    }

    private void updateTopLayoutColor(String color) {
        ImmersionBar.with(this)
                .statusBarColor(color)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(true)
                .init();

        mTopLayout.setBackgroundColor(Color.parseColor(color));
    }

    private void startValueAnimator(int startColor, int endColor, int fromColor, int toColor) {

        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        int duration = Math.abs(startColor - endColor) * 15;
        animator = ObjectAnimator.ofObject(mTopLayout, "backgroundColor"
                , new ArgbEvaluator()
                , getCurrentColor(0.5f, fromColor, toColor)
                , getCurrentColor(1.0f, fromColor, toColor)
        );

        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String string = String.valueOf(animation.getAnimatedValue());
                LogUtil.d(HomeFragment.class, "animation.getAnimatedValue():" + string);
            }
        });
        animator.start();
    }

    private void startValueAnimator(int progress, int mProgress, String startColor, String endColor) {
        LogUtil.d(HomeFragment.class, "startValueAnimator... progress ===> " + progress);
        LogUtil.d(HomeFragment.class, "startValueAnimator... mProgress ===> " + mProgress);

            LogUtil.d(HomeFragment.class, "startValueAnimator... ==================================> " + mProgress);

            if (animator != null && animator.isRunning()) {
                animator.cancel();
                animator = null;
            }
            int duration = Math.abs(progress - mProgress) * 15;
            animator = ObjectAnimator.ofObject(mTopLayout, "backgroundColor"
                    , new ArgbEvaluator()
                    , getCurrentColor(mProgress / 100.0f, Color.parseColor(startColor), Color.parseColor(endColor))
                    , getCurrentColor(mProgress / 100.0f, Color.parseColor(startColor), Color.parseColor(endColor))
            );

            animator.setDuration(duration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    String string = String.valueOf(animation.getAnimatedValue());
                    LogUtil.d(HomeFragment.class, "animation.getAnimatedValue():" + string);
                }
            });
            if (statusBarAnimator != null && statusBarAnimator.isRunning()) {
                statusBarAnimator.cancel();
                statusBarAnimator = null;
            }
            statusBarAnimator = ObjectAnimator.ofObject(mStatusBarLayout, "backgroundColor"
                    , new ArgbEvaluator()
                    , getCurrentColor(mProgress / 100.0f, Color.parseColor(startColor), Color.parseColor(endColor))
                    , getCurrentColor(mProgress / 100.0f, Color.parseColor(startColor), Color.parseColor(endColor))
            );

            statusBarAnimator.setDuration(duration);
            statusBarAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            statusBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    String string = String.valueOf(animation.getAnimatedValue());
                    LogUtil.d(HomeFragment.class, "animation.getAnimatedValue():" + string);
                }
            });

            statusBarAnimator.start();

            animator.start();

    }

    /**
     * 计算颜色变化过程中的中间值
     */
    private int getCurrentColor(float fraction, int startValue, int endValue) {
        int startR = Color.red(startValue);
        int endR = Color.red(endValue);
        int startG = Color.green(startValue);
        int endG = Color.green(endValue);
        int startB = Color.blue(startValue);
        int endB = Color.blue(endValue);
        int startA = Color.alpha(startValue);
        int endA = Color.alpha(endValue);

        int redCurrent = (int) (startR + fraction * (endR - startR));
        int blueCurrent = (int) (startB + fraction * (endB - startB));
        int greenCurrent = (int) (startG + fraction * (endG - startG));
        int alphaCurrent = (int) (startA + fraction * (endA - startA));

        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }


    /**
     * The goods id travels in the extras under the key "id".
     */
    private void jumpToGoodsDetail(int goodsId) {
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", goodsId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Each call adds a new listener. On every layout it sends the header's measured height to the
     * scroll view and sets the goods list's height to the fragment view's height, so the list
     * spans a full screen inside the scroll view. The listener removes itself only after a layout
     * where that height is non-zero. Callers run this again whenever the banner or recommend
     * section changes the header's height.
     */
    private void handleViewTreeObserver() {
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // configViews registers the listener before initGoodsListRv has found the header,
                // so early layouts are skipped.
                if (mHeaderLayout == null) return;
                int headerHeight = mHeaderLayout.getMeasuredHeight();
                LogUtil.d(HomeFragment.class, "addOnGlobalLayoutListener... 头部高度 headerHeight ===>" + headerHeight);
                mScrollView.setHeaderHeight(headerHeight);

                int measuredHeight = parentView.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = mGoodsListRv.getLayoutParams();
                layoutParams.height = measuredHeight;
                mGoodsListRv.setLayoutParams(layoutParams);
                LogUtil.d(HomeFragment.class, "addOnGlobalLayoutListener... measuredHeight ===>" + measuredHeight);
                if (measuredHeight != 0) {
                    ViewTreeObserver observer = parentView.getViewTreeObserver();
                    observer.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Sets the status bar to red1 with light text, and fitsSystemWindows keeps the content below
     * the bar. initImmersionBar applies the same settings.
     */
    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        ImmersionBar.with(this)
                .statusBarColor(R.color.red1)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Repeats the status-bar settings of setDefaultWindow after the base class's own setup.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarColor(R.color.red1)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(HomeFragment.class, "onResume.... ===> ");

    }

    public void setOnCateClickListener(OnCateClickListener onCateClickListener) {
        this.mOnCateClickListener = onCateClickListener;
    }

    @Override
    public void showError(Throwable e) {

    }

    /**
     * A full failure switches to the error overlay, whose retry button reloads everything. Both
     * spinners are stopped so neither keeps running.
     */
    @Override
    public void onNetworkError(int typeCode, String msg) {
        setMultiLayoutLoader(MultiLayoutLoader.Status.NETWORK_ERROR);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    /**
     * A lighter failure only stops the refresh and load-more spinners and leaves the current
     * content in place.
     */
    @Override
    public void onToastNetworkError(int typeCode, String msg) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onEmptyData() {
        setMultiLayoutLoader(MultiLayoutLoader.Status.EMPTY);
    }

    /**
     * Only stops the carousel; the banner's visibility stays as it was, hidden if no place-0 data
     * has ever arrived.
     */
    @Override
    public void onBannerListEmpty() {
        mBanner.stopAutoPlay();
    }

    /**
     * Any goods page hides the overlay and stops both spinners. After the last page, load-more is
     * switched off until a refresh or retry turns it on again. The adapter receives the page
     * together with the no-more flag.
     */
    @Override
    public void onSearchListCallback(@NonNull List<SearchListBean.DataBean> mSearchListBean, boolean isNoMoreData) {
        setMultiLayoutLoader(MultiLayoutLoader.Status.SUCCESS);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (isNoMoreData) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        mHomeGoodsRvAdapter.setNoMoreData(isNoMoreData);
        mHomeGoodsRvAdapter.setData(mSearchListBean);
    }


    /**
     * Stores the info before the check, because handleVersionUpdate and the later permission and
     * settings callbacks read it from the field.
     */
    @Override
    public void onGetVersionInfo(@NonNull VersionInfoBean.DataBean dataBean) {
        mVersionInfoDataBean = dataBean;

        handleVersionUpdate();
    }

    /**
     * Refills the shared list in place so the click listener keeps indexing the same object. The
     * image URLs are built in the same order as the items.
     */
    @Override
    public void onGetBannerListForPlace0(@NonNull List<BannerListBean.DataBean> data) {
        mBannerDataBeans.clear();
        mBannerDataBeans.addAll(data);

        List<String> images = new ArrayList<>();
        for (BannerListBean.DataBean dataBean : mBannerDataBeans) {
            images.add(dataBean.getImage().getUrl());
        }
        // Autoplay is stopped before the banner is set up again with the new images, a 3000 ms
        // delay and centred circle indicators, then started again.
        mBanner.stopAutoPlay();
        //设置样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.start();
        mBanner.startAutoPlay();
        // The banner was GONE since configViews; showing it raises the header, so the layout
        // listener is registered again to update the heights.
        mBanner.setVisibility(View.VISIBLE);
        //显示轮播图后布局会刷新，所以需要重新监听布局变化
        handleViewTreeObserver();
    }

    /**
     * Null or empty data hides the recommend section; either way the header height may change, so
     * the layout listener is registered again.
     */
    @Override
    public void onGetBannerListForPlace1(@Nullable List<BannerListBean.DataBean> data) {
        if (data != null && data.size() > 0) {
            mRecommendLayout.setVisibility(View.VISIBLE);
            mHomeRecommendGoodsRvAdapter.setData(data);
        }else {
            mRecommendLayout.setVisibility(View.GONE);
        }
        handleViewTreeObserver();
    }

    @Override
    public void attachView() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void complete() {
    }



    /**
     * The base fragment inflates this layout as parentView, which every findViewById here
     * searches.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_new_home;
    }
}
