/*
 * Builds the shop home screen: a banner carousel, a ten-entry category grid and two two-column
 * product lists, all filled from HomePresenter callbacks. configViews wires the layout managers,
 * adapters, category grid and a status overlay, while initDatas sizes the banner and then fires
 * five requests through getInitData. Each response comes back through a matching callback that
 * fills a list, sets the login flag, shows banner images or starts the version check; failures
 * arrive in err. The mIsFist flag is shared by these callbacks: while it is true a failure shows a
 * full-screen network error with retry, and afterwards only a toast. A version response can start
 * a chain of storage permission, unknown-sources settings and an AppUpdater download, which
 * resumes in onRequestPermissionsResult and onActivityResult.
 */
package com.pririria.hysc.mvp.view.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.king.app.updater.AppUpdater;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pririria.hysc.R;
import com.pririria.hysc.adapter.GridViewAdapter;
import com.pririria.hysc.adapter.IntegralGoodsList_Adapter;
import com.pririria.hysc.adapter.Recommend_Adapter;
import com.pririria.hysc.base.BaseFragment;
import com.pririria.hysc.http.bean.BannerListBean;
import com.pririria.hysc.modules.shop.activity.GoodsDetailActivity;
import com.pririria.hysc.modules.shop.activity.SearchActivity;
import com.pririria.hysc.modules.shop.presenters.SearchPresenter;
import com.pririria.hysc.mvp.contract.HomeContract;
import com.pririria.hysc.mvp.model.GoodListModel;
import com.pririria.hysc.mvp.model.GoodsDetailModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.VersionsModel;
import com.pririria.hysc.mvp.persenter.HomePresenter;
import com.pririria.hysc.mvp.view.activity.me.MemberCentre;
import com.pririria.hysc.mvp.view.dialog.VersionDialog;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.CheckPermissionUtil;
import com.pririria.hysc.utils.DIYDialog.CommomDialog;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.UIUtil;
import com.pririria.hysc.utils.Utils;
import com.pririria.hysc.utils.text.Logger;
import com.pririria.hysc.widget.CustomGridView;
import com.pririria.hysc.widget.CustomNestedScrollView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View half of HomeContract; the generic arguments make the inherited mPresenter a
 * HomeContract.Presenter, so every request below goes through that contract.
 */
public class HomeFragment extends BaseFragment<HomeContract.View, HomeContract.Presenter> implements HomeContract.View {
    /**
     * ButterKnife fills these fields from ids in R.layout.fragment_home; they stay null until
     * binding has run, so nothing may touch them earlier.
     */
    @BindView(R.id.rv_custon)
    RecyclerView rv_custon;
    @BindView(R.id.rv_money)
    RecyclerView rv_money;
    @BindView(R.id.gridview)
    CustomGridView gridview;


    @BindView(R.id.rl_look_vip)
    RelativeLayout rl_look_vip;
    @BindView(R.id.nscr)
    CustomNestedScrollView nscr;

    @BindView(R.id.header_layout)
    LinearLayout mHeaderLayout;
    @BindView(R.id.tv_look_custon_goods)
    TextView tv_look_custon_goods;
    @BindView(R.id.tv_look_money_goods)
    TextView tv_look_money_goods;


    @BindView(R.id.banner)
    Banner banner;
    /**
     * Pull-to-refresh and load-more are both switched off in initDatas, but the list callbacks and
     * err still call its finish methods.
     */
    @BindView(R.id.srfl)
    SmartRefreshLayout srfl;
    /**
     * Container for the MultiLayoutLoader status view; setMultiLayoutLoader shows it for loading
     * or error and hides it otherwise.
     */
    @BindView(R.id.multi_frame_layout)
    FrameLayout mMultiFrameLayout;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    /**
     * Feeds rv_money; integralGoodsList_adapter below feeds rv_custon.
     */
    private Recommend_Adapter recommend_adapter;
    private IntegralGoodsList_Adapter integralGoodsList_adapter;
    /**
     * When true, the next integral goods response is appended to the list instead of replacing it,
     * and the flag is reset to false at once.
     */
    private boolean isReflash = false;
    private static final int REFRESH_Load = 0;
    private static final int MORE_Load = 1;

    /**
     * Page number sent with both goods list requests; it starts at 1.
     */
    private int page = 1;
    private int sunPage = 1;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Updated only by the profile callbacks; until the first one arrives it is false, so a tap on
     * the VIP entry shows the login toast.
     */
    private Boolean islogin = false;
    CommomDialog commomDialog;
    private MultiLayoutLoader mMultiLayoutLoader;

    /**
     * Status bar in red1 with light icons and fitsSystemWindows(false); initImmersionBar at the
     * end applies the same colours but with fitsSystemWindows(true).
     */
    @Override
    public void attachView() {
        ImmersionBar.with(this).
                statusBarColor(R.color.red1).
                statusBarDarkFont(false, 0.2f).
                fitsSystemWindows(false).
                init();
    }

    @Override
    public void initDatas() {

        // These reads are only logged; if ll_search has not been laid out yet, Android reports 0
        // for both bottom and measured height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        int ll_searchBottom = ll_search.getBottom();
        int ll_searchMeasuredHeight = ll_search.getMeasuredHeight();
        Logger.i("打印控件宽度", ll_searchBottom + "");
        Logger.i("打印控件高度", ll_searchMeasuredHeight + "");



        // Registers the hosting activity under the key "MainActivity", so it can be fetched later
        // from ActivityTaskManager by that key.
        ActivityTaskManager.getInstance().putActivity("MainActivity", getSupportActivity());
        Logger.i("获取存到activity管理器中的活动名称", "initWindow: "+ActivityTaskManager.getInstance().getActivity("MainActivity"));




        //设置Banner
        List<String> list = new ArrayList<>();
        // Fixed starting images; the banner stays hidden until onGetBannerList supplies images
        // from the server.
        list.add("https://static.mall.pririria.com/image/goods/20200324UrKiLldboUgoavD5V5UzdkWU554678f2d60ba700.jpg");
        list.add("https://static.mall.pririria.com/image/goods/20200326WYvdKeKLJhlAmJ1J5dHghgQI2a100f11a24ff3bc.jpg");


        LinearLayout.LayoutParams bannerlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Height is screen width * 360 / 750, a 750:360 ratio; on a 1080 px wide screen, 1080 *
        // 360 / 750 = 518 px after integer division.
        bannerlayoutParams.height = UIUtil.getScreenWidth(mContext)*360/750;
        banner.setLayoutParams(bannerlayoutParams);
        // Hidden until onGetBannerList finds at least one usable image; banner.start() below still
        // runs on the fixed list.
        banner.setVisibility(View.GONE);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //轮播时间
        banner.setDelayTime(3000);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {


            }
        });

        // Responses come back asynchronously and in any order, so every callback must cope with
        // the others not having arrived yet.
        getInitData();

        //关闭下拉刷新
        //关闭加载更多
        srfl.setEnableRefresh(false);
        srfl.setEnableLoadMore(false);
    }

    /**
     * Each call reads the token again from SPUtils under "authorization", so a token saved after
     * login is used on the next call; the network retry in configViews also calls this.
     */
    private void getInitData() {
        // Both goods lists use the same page value; only the banner request takes a fixed
        // argument, 0.
        mPresenter.getIntegralGoodsList(SPUtils.getInstance().getString("authorization"), page);
        mPresenter.getmoneyGoodsList(SPUtils.getInstance().getString("authorization"), page);
        mPresenter.getBannerList(0);
        mPresenter.getversions(SPUtils.getInstance().getString("authorization"), "android");
        mPresenter.getloginprofile(SPUtils.getInstance().getString("authorization"));
    }

    private void jumpToGoodsDetail(int id) {
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Fragments switched with show/hide get this callback instead of onResume; asking for the
     * profile again keeps islogin current after a login or logout made elsewhere.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //重新显示时刷新登录状态
        if (!hidden) {
            Logger.d("onHiddenChanged: 主页碎片再一次进入前台");
            mPresenter.getloginprofile(SPUtils.getInstance().getString("authorization"));
        }
    }

    /**
     * Sets mPresenter itself as well as returning it, and attaches this view so the presenter's
     * callbacks reach the methods below.
     */
    @Override
    protected HomeContract.Presenter initPresenter() {
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    /**
     * description:设置页面状态加载，成功时隐藏
     */
    private void setMultiLayoutLoader(MultiLayoutLoader.Status status) {
        // SUCCESS and NONE both hide the overlay and let the content show through; LOADING and
        // NETWORK_ERROR cover it. mMultiLayoutLoader must already exist, which configViews ensures
        // before its first call.
        if (status == MultiLayoutLoader.Status.SUCCESS || status == MultiLayoutLoader.Status.NONE) {
            mMultiFrameLayout.setVisibility(View.GONE);
        } else {
            mMultiFrameLayout.setVisibility(View.VISIBLE);
        }
        mMultiLayoutLoader.setStatus(status);
    }


    @Override
    public void configViews() {
        // Anonymous loader whose success view is an empty inflated frame; it is inflated with no
        // parent, so its root layout params come from addView.
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_frame_layout, null);
            }
        };
        mMultiFrameLayout.addView(mMultiLayoutLoader);
        //设置加载中
        setMultiLayoutLoader(MultiLayoutLoader.Status.LOADING);
        //状态加载布局事件监听
        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                //网络错误，点击刷新重新加载
                setMultiLayoutLoader(MultiLayoutLoader.Status.LOADING);
                // Setting this back to true makes a second failure show the error overlay again
                // instead of a toast.
                mIsFist = true;
                getInitData();
            }
        });
        //整个界面的recyclerview
        rv_custon.setLayoutManager(new GridLayoutManager(mContext, 2));

        //设置item间距
        rv_custon.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 5 dp on each side of every item, so two neighbouring items are 10 dp apart and
                // edge items sit 5 dp from the list edge.
                outRect.left = UIUtil.dp2px(parent.getContext(), 5);
                outRect.right = UIUtil.dp2px(parent.getContext(), 5);
                outRect.top = UIUtil.dp2px(parent.getContext(), 5);
                outRect.bottom = UIUtil.dp2px(parent.getContext(), 5);
            }
        });

        // canScrollVertically only returns the superclass answer, so this manager scrolls exactly
        // like the plain one used for rv_custon.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        };
        rv_money.setLayoutManager(gridLayoutManager);
        //设置item间距
        rv_money.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = UIUtil.dp2px(parent.getContext(), 5);
                outRect.right = UIUtil.dp2px(parent.getContext(), 5);
                outRect.top = UIUtil.dp2px(parent.getContext(), 5);
                outRect.bottom = UIUtil.dp2px(parent.getContext(), 5);
            }
        });

        // Both adapters get the application context, not the fragment's.
        integralGoodsList_adapter = new IntegralGoodsList_Adapter(getApplicationContext());
        recommend_adapter = new Recommend_Adapter(getApplicationContext());
        rv_custon.setAdapter(integralGoodsList_adapter);
        rv_money.setAdapter(recommend_adapter);


        /*****************设置类目grideview的adapter*******************/

        //生成动态数组，加入数据
        List<Map<String, Object>> listItem = new ArrayList<>();
        // Builds one map per category with the keys "icon" and "name"; the loop runs to
        // ids.length, so cateNames must be at least as long. Both arrays have ten entries.
        for (int i = 0; i < ids.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("icon", ids[i]);
            map.put("name", cateNames[i]);
            listItem.add(map);
        }
        //生成适配器的ImageItem <====> 动态数组的元素，两者一一对应
        GridViewAdapter saImageItems = new GridViewAdapter(listItem, getActivity().getApplicationContext());
        //添加并且显示
        gridview.setAdapter(saImageItems);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every case stores a query on the SearchPresenter singleton before starting
                // SearchActivity; the intent carries no extras, so the choice travels only through
                // that singleton.
                Intent cg_Intent = new Intent(mContext, SearchActivity.class);
                Bundle bundle = new Bundle();
                // Positions follow the order of cateNames and ids; each case passes its own
                // category id string as the second argument with the same trailing 1 and 15, and
                // any position beyond 9 does nothing.
                switch (position) {
                    case 0:
                        //中外名酒
                        SearchPresenter.getInstance().setSearchQuery("", "39", "", 1, 15);
                        startActivity(cg_Intent);
                        break;
                    case 1:
                        //新品茶叶
                        SearchPresenter.getInstance().setSearchQuery("", "37", "", 1, 15);
                        startActivity(cg_Intent);
                        break;
                    case 2:
                        //生活电器
                        SearchPresenter.getInstance().setSearchQuery("", "44", "", 1, 15);
                        startActivity(cg_Intent);
                        break;
                    case 3:
                        //个人护理
                        SearchPresenter.getInstance().setSearchQuery("", "45", "", 1, 15);
                        startActivity(cg_Intent);
                        break;
                    case 4:
                        //厨房用品
                        SearchPresenter.getInstance().setSearchQuery("", "48", "", 1, 15);
                        startActivity(cg_Intent);
                        break;
                    case 5:
                        //家居家纺
                        SearchPresenter.getInstance().setSearchQuery("", "50", "", 1, 15);
                        startActivity(cg_Intent);
                        break;
                    case 6:
                        //珠宝饰品
                        SearchPresenter.getInstance().setSearchQuery("", "34", "", 1, 15);
                        startActivity(cg_Intent);
                        break;
                    case 7:
                        //服饰配件
                        SearchPresenter.getInstance().setSearchQuery("", "33", "", 1, 15);
                        startActivity(cg_Intent);
                        break;
                    case 8:
                        //面部护理
                        SearchPresenter.getInstance().setSearchQuery("", "22", "", 1, 15);
                        startActivity(cg_Intent);
                        break;
                    case 9:
                        //男女潮包
                        SearchPresenter.getInstance().setSearchQuery("", "5", "", 1, 15);
                        startActivity(cg_Intent);
                        break;
                    default:
                        break;
                }
            }
        });
        initEvent();
    }

    @OnClick({R.id.rl_look_vip, R.id.tv_look_custon_goods, R.id.tv_look_money_goods, R.id.ll_search})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_look_vip:
                // Reflects the latest profile callback, so right after startup it may still be
                // false even for a signed-in user.
                if (islogin) {
                    startActivity(new Intent(getContext(), MemberCentre.class));
                } else {
                    Toast.makeText(getActivity(), "请登录", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_look_custon_goods:
                // The two "look more" entries differ only in the third query argument, "2" here
                // and "0,3" below.
                SearchPresenter.getInstance().setSearchQuery("", "", "2", 1, 15);
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.tv_look_money_goods:
                SearchPresenter.getInstance().setSearchQuery("", "", "0,3", 1, 15);
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.ll_search:
                // Uses the activity field from the base class as the start context, unlike the
                // other branches, which use mContext.
                intent.setClass(activity, SearchActivity.class);
                SearchPresenter.getInstance().setSearchQuery("", "", "", 1, 15);
                startActivity(intent);
                break;

        }
    }

    private void handleViewTreeObserver() {
    }

    public interface OnCateClickListener {
        void onItemClick(int mainCategoryId, int subCategoryId);
    }

    private OnCateClickListener mOnCateClickListener;

    public void setOnCateClickListener(OnCateClickListener onCateClickListener) {
        mOnCateClickListener = onCateClickListener;
    }

    /**
     * EventBus事件接收
     *
     * @param TagIndex
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(String TagIndex) {
        if (TagIndex.equals("1")) {

        } else if (TagIndex.equals("2")) {

        }

    }

    private void initEvent() {
    }

    /*****
     * Override各种情况下回调
     ******/

    @Override
    public void getIntegralGoodsListSus(GoodListModel integralGoodsListModel) {
        // Null or empty data disables load-more and shows the "reached the end" toast; otherwise
        // isReflash chooses between appending and replacing.
        Logger.i("获取积分商品列表回调成功", "getIntegralGoodsListSus: ");
        srfl.finishLoadMore(true);
        if (integralGoodsListModel.getData() == null || integralGoodsListModel.getData().size() == 0) {
            srfl.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            srfl.setEnableLoadMore(false);
            Toast.makeText(activity, "加载到底啦...", Toast.LENGTH_SHORT).show();
        } else {
            if (isReflash) {
                isReflash = false;
                integralGoodsList_adapter.addLists(integralGoodsListModel.getData());
            } else {
                integralGoodsList_adapter.setLists(integralGoodsListModel.getData());
            }
        }
        // Once any list has loaded, later failures in err only show a toast.
        mIsFist = false;
        // NONE hides the overlay, so whichever list returns first reveals the content.
        setMultiLayoutLoader(MultiLayoutLoader.Status.NONE);
    }

    @Override
    public void getmoneyGoodsListSus(GoodListModel moneyGoodsListModel) {
        // Always replaces the whole recommended list; this list has no append path.
        recommend_adapter.setLists(moneyGoodsListModel.getData());

        mIsFist = false;
        handleViewTreeObserver();
        setMultiLayoutLoader(MultiLayoutLoader.Status.NONE);
    }

    @Override
    public void getGoodsdetailSus(GoodsDetailModel mGoodDetailInfo) {
        // Only clears mIsFist; the details themselves are not used here.
        mIsFist = false;
    }

    /**
     * Kept so handleVersionUpdate can run again after the storage grant, and updateVersion can run
     * after the user returns from settings.
     */
    private VersionsModel mVersionModel;

    @Override
    public void getversionsSus(VersionsModel mVersionModel) {
        // Stored before handleVersionUpdate, which reads the field and not the parameter.
        this.mVersionModel = mVersionModel;
        handleVersionUpdate();
    }

    private void handleVersionUpdate() {
        // Without data nothing happens, and no permission is requested.
        if (mVersionModel != null && mVersionModel.getData() != null) {

            String newVersion = mVersionModel.getData().getUrl();
            Logger.i("首页", "打印当前程序版本号: " + Utils.versionGet(getApplicationContext()));

            // 动态权限申请
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                String[] deniedPermissions = CheckPermissionUtil.checkPermission(mContext, permission);
                // 还有未授权权限，需进行申请
                if (deniedPermissions.length > 0) {
                    requestPermissions(permission, REQUEST_CODE_FOR_FILE);
                    return;
                }
            }
            // The dialog appears only when Utils.compareVersions returns true for the server's
            // number against the installed version name.
            if (Utils.compareVersions(mVersionModel.getData().getNo(), Utils.versionGet(getApplicationContext()))) {

                // 有新版本，弹出更新对话框
                VersionDialog dialog = new VersionDialog();
                dialog.setContent(mVersionModel.getData().getNo());
                // Not forced, so the user may close the dialog without updating.
                dialog.setForce(false);
                dialog.setListener(new VersionDialog.UpVersionListener() {
                    @Override
                    public void upListener() {
                        // The dialog is closed first, so the settings prompt or the download
                        // starts with it out of the way.
                        dialog.dismiss();
                        // 8.0以上系统适配，如果没有安装未知来源权限（区别于存储权限），需要手动开启
                        if (Build.VERSION.SDK_INT >= 26) {
                            boolean b = getApplicationContext().getPackageManager().canRequestPackageInstalls();
                            if (!b) {
                                //请求安装未知应用来源的权限
                                new AlertDialog.Builder(mContext)
                                        .setTitle("温馨提示")
                                        .setMessage("请前往设置开启更新版本所需的权限")
                                        .setCancelable(false)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                //此方法需要API>=26才能使用
                                                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                                HomeFragment.this.startActivityForResult(intent, REQUEST_CODE_FOR_UNKNOWN_APP_SOURCES);
                                            }
                                        }).create().show();
                                return;
                            }
                        }

                        updateVersion();
                    }
                });
                dialog.show(activity.getSupportFragmentManager(), "");
            }
        }
    }

    private final int REQUEST_CODE_FOR_UPDATE_VERSION = 9988;
    /**
     * Storage request code, checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_FOR_FILE = 92;
    /**
     * Settings-screen request code; onActivityResult starts the download when it returns.
     */
    private int REQUEST_CODE_FOR_UNKNOWN_APP_SOURCES = 9900;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(HomeFragment.class, "onRequestPermissionsResult...");

        // Any denied storage permission stops the update silently. An empty grantResults array,
        // which Android passes when a request is interrupted, skips the loop, so
        // handleVersionUpdate checks again and asks again if still denied.
        if (requestCode == REQUEST_CODE_FOR_FILE) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
            handleVersionUpdate();
        } else if (requestCode == REQUEST_CODE_FOR_UPDATE_VERSION) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    // 8.0以上系统适配，如果没有安装未知来源权限（区别于存储权限），需要手动开启
                    if (Build.VERSION.SDK_INT >= 26) {
                        boolean b = getApplicationContext().getPackageManager().canRequestPackageInstalls();
                        if (!b) {
                            //请求安装未知应用来源的权限
                            new AlertDialog.Builder(mContext)
                                    .setTitle("温馨提示")
                                    .setMessage("请前往设置开启更新版本所需的权限")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            //此方法需要API>=26才能使用
                                            Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                            HomeFragment.this.startActivityForResult(intent, REQUEST_CODE_FOR_UNKNOWN_APP_SOURCES);
                                        }
                                    }).create().show();
                            return;
                        }
                    }
                    break;
                }
            }
            updateVersion();
        }
    }

    /**
     * 下载并安装新版本
     */
    private void updateVersion() {
        // No-op until a version response has been cached; AppUpdater takes the server URL from the
        // cached model.
        if (mVersionModel != null && mVersionModel.getData() != null) {
            AppUpdater appUpdater = new AppUpdater(mContext, mVersionModel.getData().getUrl());
            appUpdater.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(HomeFragment.class, "onActivityResult... ");
        LogUtil.d(HomeFragment.class, "onActivityResult... requestCode ===> " + requestCode);
        LogUtil.d(HomeFragment.class, "onActivityResult... resultCode ===> " + resultCode);
        // Any result for this code starts the download; resultCode is only logged and install
        // permission is not checked again.
        if (requestCode == REQUEST_CODE_FOR_UNKNOWN_APP_SOURCES) {
            LogUtil.d(HomeFragment.class, "onActivityResult... 允许了未知来源更新");
            updateVersion();
        }
    }

    @Override
    public void getloginprofileSus(ProfileModel data) {
        Logger.i("首页", "获取登录信息成功：用户已经登录");
        // Also saved as the string "true" under "islogin" in SPUtils, not as a boolean.
        islogin = true;
        SPUtils.getInstance().put("islogin", "true");
    }

    @Override
    public void getloginprofileErr(int code, String msg) {
        Logger.i("首页", "获取登录信息成功：用户没有登录");
        // Saved as the string "false", the counterpart of the success callback.
        islogin = false;
        SPUtils.getInstance().put("islogin", "false");
    }

    @Override
    public void err(int code, String msg) {
        // Ends any load-more animation that might be running, whichever request failed.
        srfl.finishLoadMore();
        // While no goods list or detail response has arrived, the failure replaces the screen with
        // the retry overlay; after that, ToastUtil shows the code and message.
        if (mIsFist) {
            setMultiLayoutLoader(MultiLayoutLoader.Status.NETWORK_ERROR);
        } else {
            ToastUtil.showNetworkErrorTips(mContext, code, msg);
        }
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError(Throwable throwable) {
    }

    /**
     * Order fixes the grid positions handled in configViews' click switch; ids is a parallel array
     * of icons and must keep the same order and length.
     */
    public String[] cateNames = {"中外名酒", "新品茶叶", "生活电器", "个人护理", "厨房用品", "家居家纺", "珠宝饰品", "服饰配件", "面部护理", "男女潮包"};
    public int[] ids = {R.drawable.cate_icon0,
            R.drawable.cate_icon1,
            R.drawable.cate_icon2,
            R.drawable.cate_icon3,
            R.drawable.cate_icon4,
            R.drawable.cate_icon5,
            R.drawable.cate_icon6,
            R.drawable.cate_icon7,
            R.drawable.cate_icon8,
            R.drawable.cate_icon9};


    /**
     * 接收banner列表，显示其中可用的图片
     *
     * @param bannerListBean
     */
    @Override
    public void onGetBannerList(@NonNull List<BannerListBean.DataBean> bannerListBean) {
        // Keeps only entries with status 0, type 1 and a non-empty image URL; for example, from
        // three entries where one has status 1 and one an empty URL, a single image is shown.
        List<String> images = new ArrayList<>();
        for (BannerListBean.DataBean bannerBean : bannerListBean) {
            if (bannerBean.getStatus() == 0 && bannerBean.getType() == 1 && bannerBean.getImage() != null) {
                if (!TextUtils.isEmpty(bannerBean.getImage().getUrl())) {
                    images.add(bannerBean.getImage().getUrl());
                }
            }
        }
        // If no entry qualifies, the banner keeps its earlier state and stays hidden.
        if (images.size() > 0) {
            //停止轮播
            banner.stopAutoPlay();
            banner.setVisibility(View.VISIBLE);
            //设置banner数据
            banner.setImages(images).isAutoPlay(true).start();;

        }
    }

    /**
     * 获取授权
     */
    private void checkPermissionForNormal() {

        // 检测是否有写存储的权限
        int perm = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (perm != PackageManager.PERMISSION_GRANTED) {
            // Requests through the hosting activity with code 100, so the answer goes to the
            // activity's permission callback, not to this fragment's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                    getActivity(),   //Activity
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},//权限
                    100);    //自定义数字
        }else {
            Toast.makeText(mContext,"已授权 CALL_PHONE", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * True until a goods list or goods detail response arrives, and set back to true by the
     * network retry; err uses it to choose between overlay and toast.
     */
    private boolean mIsFist = true;

    @Override
    public void initImmersionBar() {
        // Runs the base setup first, then sets the same red status bar as attachView but with
        // fitsSystemWindows(true).
        super.initImmersionBar();
        ImmersionBar.with(HomeFragment.this).
                statusBarColor(R.color.red1).
                statusBarDarkFont(false, 0.2f).
                fitsSystemWindows(true).
                init();
    }
}
