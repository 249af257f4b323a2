/*
 * Shows a two-pane category screen, with a left menu list and a right content list, filled from
 * the presenter's category result and kept in step in both directions. configViews puts a status
 * overlay into the frame layout, sets up both adapters, and sends getCategoryList. Later,
 * getCategoryListSus hides the overlay, or err switches it to the network error state, whose retry
 * sends the request again. showTitle is shared by the menu click handler, the scroll handler and
 * the delayed selection in onResume. A MyMessageEvent with num 10 to 19 stores a static page,
 * which the next onResume turns into a menu selection after one second.
 */
package com.pririria.hysc.mvp.view.fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.BindViews;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.adapter.CategoryHomeAdapter;
import com.pririria.hysc.adapter.MenuAdapter;
import com.pririria.hysc.base.BaseFragment;
import com.pririria.hysc.mvp.contract.CategoryContract;
import com.pririria.hysc.mvp.model.CategoryBeani;
import com.pririria.hysc.mvp.persenter.CategoryPresenter;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.Eventbus.MyMessageEvent;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类界面的fragment
 */

public class CategoryFragment extends BaseFragment<CategoryContract.View, CategoryContract.Presenter> implements CategoryContract.View {
    /**
     * Holds the MultiLayoutLoader overlay, which sits over the two lists while it is visible.
     */
    @BindView(R.id.multi_frame_layout)
    FrameLayout mMultiFrameLayout;
    /**
     * The list order follows the id order, so lv.get(0) is the left menu and lv.get(1) is the
     * right content list. The binding class sets this field and sets it back to null on unbind.
     */
    @BindViews({R.id.lv_menu, R.id.lv_home})
    List<ListView> lv;
    /**
     * This same list object is handed to menuAdapter, so it is cleared and refilled in place,
     * never replaced; a new list would leave the adapter showing stale data.
     */
    private List<String> menuList = new ArrayList<>();
    /**
     * Shared with categoryHomeAdapter in the same way as menuList, and holds the same entries in
     * the same order as the menu names.
     */
    private List<CategoryBeani.DataBean> homeList = new ArrayList<>();
    private MenuAdapter menuAdapter;
    private CategoryHomeAdapter categoryHomeAdapter;
    /**
     * Null until the first successful load. After that it holds 0 to n-1 for n data items,
     * including items left out of the menu, so any position within range looks up to itself.
     */
    private List<Integer> showTitle;
    /**
     * The last menu position chosen by scrolling, starting at 0. It is compared before updating so
     * the menu is not invalidated on every onScroll callback.
     */
    private int currentItem;
    private MultiLayoutLoader mMultiLayoutLoader;


    /**
     * Registers the hosting activity under the key "MainActivity" in ActivityTaskManager, then
     * logs what the manager returns for that key.
     */
    @Override
    public void initDatas() {
        //获取activity管理器中的activity页面名称
        ActivityTaskManager.getInstance().putActivity("MainActivity", getActivity());
        Logger.d("\u83b7\u53d6\u5b58\u5230activity\u7ba1\u7406\u5668\u4e2d\u7684\u6d3b\u52a8\u540d\u79f0", "initWindow: " + ActivityTaskManager.getInstance().getActivity("MainActivity"));
    }

    /**
     * Also stores the presenter in mPresenter, which configViews, the retry handler and the result
     * callbacks all call through.
     */
    @Override
    protected CategoryContract.Presenter initPresenter() {
        mPresenter = new CategoryPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    //设置多布局
    private void setMultiLayoutLoader(MultiLayoutLoader.Status status) {
        // SUCCESS and NONE hide the whole overlay container so the lists show. LOADING,
        // NETWORK_ERROR and any other status keep it visible. The status is passed to the loader
        // in every case.
        if (status == MultiLayoutLoader.Status.SUCCESS || status == MultiLayoutLoader.Status.NONE) {
            mMultiFrameLayout.setVisibility(View.GONE);
        } else {
            mMultiFrameLayout.setVisibility(View.VISIBLE);
        }
        mMultiLayoutLoader.setStatus(status);
    }

    @Override
    public void configViews() {
        // The loader's success view is inflated with no parent. This fragment only ever sets NONE
        // on success, which hides the container anyway.
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {//多布局加载网络和错误布局
            @Override
            protected View bindSuccessView() {
                return LayoutInflater.from(mContext).inflate(R.layout.layout_base_frame_layout, null);
            }
        };
        mMultiFrameLayout.addView(mMultiLayoutLoader);
        // Starts in LOADING, so the overlay covers the empty lists until getCategoryListSus or err
        // answers the request below.
        setMultiLayoutLoader(MultiLayoutLoader.Status.LOADING);
        // Retry shows LOADING again and repeats the same request, with the stored authorization
        // token and the same 1, 1 arguments as the first call.
        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                setMultiLayoutLoader(MultiLayoutLoader.Status.LOADING);
                mPresenter.getCategoryList(SPUtils.getInstance().getString("authorization"), 1, 1);
            }
        });

        // Each adapter gets the list that getCategoryListSus refills, so a notify call after
        // refilling is enough to update the screen.
        menuAdapter = new MenuAdapter(getApplicationContext(), menuList);
        lv.get(0).setAdapter(menuAdapter);

        categoryHomeAdapter = new CategoryHomeAdapter(getApplicationContext(), homeList);

        //获取ActionBar高度并交给右侧列表适配器
        int actionBarHeight = ImmersionBar.getActionBarHeight(this);
        LogUtil.d(CategoryFragment.class, "actionBarHeight ===> " + actionBarHeight);
        categoryHomeAdapter.setActionBarHeight(actionBarHeight);

        lv.get(1).setAdapter(categoryHomeAdapter);
        // The request is sent only after both adapters are attached, so the success callback can
        // notify them.
        mPresenter.getCategoryList(SPUtils.getInstance().getString("authorization"), 1, 1);
        // A menu tap highlights that item and jumps the right list to showTitle.get(position). The
        // menu never has more entries than showTitle, so the lookup is in range; tapping item 3
        // selects right-hand row 3.
        lv.get(0).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetInvalidated();
                lv.get(1).setSelection(showTitle.get(position));
            }
        });
        // Keeps the menu highlight in step with the right list while the user scrolls it.
        lv.get(1).setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll also fires while the list is idle, for example after setSelection from
                // a menu tap. Returning then keeps the tapped item highlighted instead of
                // overwriting it.
                if (scrollState == SCROLL_STATE_IDLE) return;
                // For a first visible row of 5 with seven loaded items, indexOf gives 5 and menu
                // item 5 is highlighted. A row past the end of showTitle gives -1 and the
                // highlight stays as it is.
                int position1 = showTitle.indexOf(firstVisibleItem);
                if (currentItem != position1 && position1 >= 0) {
                    currentItem = position1;
                    menuAdapter.setSelectItem(currentItem);
                    menuAdapter.notifyDataSetInvalidated();
                }
            }
        });
    }

    //订阅方法1
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(String data) {
        if (data.equals("1")) {

        } else if (data.equals("2")) {

        }
    }

    /**
     * Rebuilds the screen data from a successful category response and hides the overlay.
     */
    @Override
    public void getCategoryListSus(CategoryBeani categoryBeani) {
        // Recreated on every successful load, and menuList and homeList are cleared first, so
        // reloading replaces the adapters' entries instead of adding duplicates.
        showTitle = new ArrayList<>();
        menuList.clear();
        homeList.clear();
        // Every data item adds its index to showTitle, but only items whose next is non-null go
        // into the menu and content lists. For five items where item 2 has no next, showTitle is 0
        // to 4 and the menu has four names.
        for (int i = 0; i < categoryBeani.getData().size(); i++) {
            CategoryBeani.DataBean dataBean = categoryBeani.getData().get(i);
            showTitle.add(i);
            if (dataBean.getNext() == null) {
                Logger.i("CategoryFragment", "\u8df3\u8fc7\u672c\u6b21\u5faa\u73af: ");
            } else {
                menuList.add(dataBean.getName());
                homeList.add(dataBean);
            }
        }
        // Scrolls the left menu toward position 6 on every load, whatever the number of items.
        lv.get(0).smoothScrollToPosition(6);
        menuAdapter.notifyDataSetChanged();
        categoryHomeAdapter.notifyDataSetChanged();
        //加载完成多布局消失
        setMultiLayoutLoader(MultiLayoutLoader.Status.NONE);
    }

    /**
     * Logs the code and message, then shows the network error state. Its retry button repeats the
     * request through the listener set in configViews.
     */
    @Override
    public void err(int code, String msg) {
        Logger.i("CategoryFragment", "err: " + code + "\u9519\u8bef\u63d0\u793a\uff1a" + msg);
        setMultiLayoutLoader(MultiLayoutLoader.Status.NETWORK_ERROR);
    }

    /**
     * Static, so it is shared by every instance and outlives this fragment's view. Only
     * getEventBus(MyMessageEvent) writes it and nothing resets it, so the last value is applied
     * again on each later resume.
     */
    private static int page;

    /**
     * The selection is posted for one second later, giving a request sent during configViews time
     * to fill showTitle before page is applied.
     */
    @Override
    public void onResume() {
        LogUtil.d(MeFragment.class, "onResume.... ===> ");
        //延时1秒后根据page选中对应的分类
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // lv is null after the view bindings are cleared, showTitle is null before the
                // first load, and page may point past the loaded categories; each case only logs.
                if (lv == null || (lv.get(1) == null) || showTitle == null || page - 10 >= showTitle.size()) {
                    LogUtil.d(CategoryFragment.class, "Handler().postDelayed...");
                } else {

                    Logger.i("CategoryFragment", "\u6267\u884c\u5ef6\u65f6\u7684\u65b9\u6cd5" + page);
                    // page 10 to 19 selects menu item page-10 and jumps the right list to it; 14
                    // selects item 4. showTitle has more than page-10 entries here, as checked
                    // above. Any other value, including the initial 0, selects nothing.
                    switch (page) {
                        case 10: {
                            Logger.i("CategoryFragment", "\u6267\u884c\u5ef6\u65f6\u7684\u65b9\u6cd5\u4e2d\u7684\u4e8b\u4ef6" + menuAdapter);
                            menuAdapter.setSelectItem(0);
                            menuAdapter.notifyDataSetInvalidated();
                            lv.get(1).setSelection(showTitle.get(0));
                            // Closes the dialog opened by the event handler. The handler also
                            // posts its own dismissal after 800 ms, so both paths call
                            // disMissDialog.
                            disMissDialog();
                        }
                        break;
                        case 11: {
                            Logger.i("CategoryFragment", "\u6267\u884c\u5ef6\u65f6\u7684\u65b9\u6cd5\u4e2d\u7684\u4e8b\u4ef6" + menuAdapter);
                            menuAdapter.setSelectItem(1);
                            menuAdapter.notifyDataSetInvalidated();
                            lv.get(1).setSelection(showTitle.get(1));
                            disMissDialog();
                        }
                        break;
                        case 12: {
                            Logger.d("CategoryFragment", "\u6267\u884c\u5ef6\u65f6\u7684\u65b9\u6cd5\u4e2d\u7684\u4e8b\u4ef6" + menuAdapter);
                            menuAdapter.setSelectItem(2);
                            menuAdapter.notifyDataSetInvalidated();
                            lv.get(1).setSelection(showTitle.get(2));
                            disMissDialog();
                        }
                        break;
                        case 13: {
                            Logger.i("CategoryFragment", "\u6267\u884c\u5ef6\u65f6\u7684\u65b9\u6cd5\u4e2d\u7684\u4e8b\u4ef6" + menuAdapter);
                            menuAdapter.setSelectItem(3);
                            menuAdapter.notifyDataSetInvalidated();
                            lv.get(1).setSelection(showTitle.get(3));
                            disMissDialog();
                        }
                        break;
                        case 14: {
                            Logger.i("CategoryFragment", "\u6267\u884c\u5ef6\u65f6\u7684\u65b9\u6cd5\u4e2d\u7684\u4e8b\u4ef6" + menuAdapter);
                            menuAdapter.setSelectItem(4);
                            menuAdapter.notifyDataSetInvalidated();
                            lv.get(1).setSelection(showTitle.get(4));
                            disMissDialog();
                        }
                        break;
                        case 15: {
                            Logger.d("CategoryFragment", "\u6267\u884c\u5ef6\u65f6\u7684\u65b9\u6cd5\u4e2d\u7684\u4e8b\u4ef6" + menuAdapter);
                            menuAdapter.setSelectItem(5);
                            menuAdapter.notifyDataSetInvalidated();
                            lv.get(1).setSelection(showTitle.get(5));
                            disMissDialog();
                        }
                        break;
                        case 16: {
                            Logger.i("CategoryFragment", "\u6267\u884c\u5ef6\u65f6\u7684\u65b9\u6cd5\u4e2d\u7684\u4e8b\u4ef6" + menuAdapter);
                            menuAdapter.setSelectItem(6);
                            menuAdapter.notifyDataSetInvalidated();
                            lv.get(1).setSelection(showTitle.get(6));
                            disMissDialog();
                        }
                        break;
                        case 17: {
                            Logger.i("CategoryFragment", "\u6267\u884c\u5ef6\u65f6\u7684\u65b9\u6cd5\u4e2d\u7684\u4e8b\u4ef6" + menuAdapter);
                            menuAdapter.setSelectItem(7);
                            menuAdapter.notifyDataSetInvalidated();
                            lv.get(1).setSelection(showTitle.get(7));
                            disMissDialog();
                        }
                        break;
                        case 18: {
                            Logger.i("CategoryFragment", "\u6267\u884c\u5ef6\u65f6\u7684\u65b9\u6cd5\u4e2d\u7684\u4e8b\u4ef6" + menuAdapter);
                            menuAdapter.setSelectItem(8);
                            menuAdapter.notifyDataSetInvalidated();
                            lv.get(1).setSelection(showTitle.get(8));
                            disMissDialog();
                        }
                        break;
                        case 19: {
                            Logger.i("CategoryFragment", "\u6267\u884c\u5ef6\u65f6\u7684\u65b9\u6cd5\u4e2d\u7684\u4e8b\u4ef6" + menuAdapter);
                            menuAdapter.setSelectItem(9);
                            menuAdapter.notifyDataSetInvalidated();
                            lv.get(1).setSelection(showTitle.get(9));
                            disMissDialog();
                        }
                        break;
                    }
                }
            }
        }, 1000);

        super.onResume();
    }

    //订阅方法二
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(MyMessageEvent data) {
        Logger.i("TAG", "getEventBus: \u8d70\u5230\u8fd9\u91cc");
        switch (data.num) {
            case 10:
                showDialog();
                page = 10;

                Logger.i("TAG", "\u6253\u5370page\u6570\u503c\uff1a" + page);

                break;
            case 11:
                showDialog();
                page = 11;
                Logger.i("TAG", "\u6253\u5370page\u6570\u503c\uff1a" + page);

                break;
            case 12:
                showDialog();
                page = 12;
                Logger.i("TAG", "\u6253\u5370page\u6570\u503c\uff1a" + page);

                break;
            case 13:
                showDialog();
                page = 13;
                Logger.i("TAG", "\u6253\u5370page\u6570\u503c\uff1a" + page);

                break;
            case 14:
                showDialog();
                page = 14;
                Logger.i("TAG", "\u6253\u5370page\u6570\u503c\uff1a" + page);

                break;
            case 15:
                showDialog();
                page = 15;
                Logger.i("TAG", "\u6253\u5370page\u6570\u503c\uff1a" + page);

                break;
            case 16:
                showDialog();
                page = 16;
                Logger.i("TAG", "\u6253\u5370page\u6570\u503c\uff1a" + page);

                break;
            case 17:
                showDialog();
                page = 17;
                Logger.i("TAG", "\u6253\u5370page\u6570\u503c\uff1a" + page);

                break;
            case 18:
                showDialog();
                page = 18;
                Logger.i("TAG", "\u6253\u5370page\u6570\u503c\uff1a" + page);

                break;
            case 19:
                showDialog();
                page = 19;
                Logger.i("TAG", "\u6253\u5370page\u6570\u503c\uff1a" + page);

                break;
        }
        //延时关闭对话框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                disMissDialog();
            }
        }, 800);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets a red1 status bar with light status-bar text, and makes the content fit the system
        // windows so it is not drawn under the bar.
        ImmersionBar.with(this).statusBarColor(R.color.red1).statusBarDarkFont(false, 0.2f).fitsSystemWindows(true).init();
    }

    @Override
    public void attachView() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Throwable e) {

    }

    /**
     * This layout must contain multi_frame_layout, lv_menu and lv_home, because the binding class
     * requires all three.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_category;
    }
}
