/*
 * Hosts the user's order list as pages in a ViewPager, with a MagicIndicator tab strip above it.
 * The titles from a string-array resource are given to both the indicator adapter and the pager
 * adapter, so tab positions and page positions correspond one to one. The indicator is bound to
 * the pager so the two follow each other, and the page opened first comes from an intent extra.
 */
package com.pririria.hysc.modules.shop.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.modules.shop.adapters.MyOrderListIndicatorAdapter;
import com.pririria.hysc.modules.shop.adapters.MyOrderListPagerAdapter;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 我的订单列表
 */
public class MyOrderListActivity extends BaseActivity {

    /**
     * Page index used when the starting-page extra is absent; 0 is the first title in the array.
     */
    public static final int DEFAULT_ALL_TYPE = 0;

    @BindView(R.id.toolbar_layout)
    Toolbar mToolbar;

    private MagicIndicator mIndicatorLayout;
    private ViewPager mViewPager;
    private List<String> mIndicatorData;
    private MyOrderListIndicatorAdapter mIndicatorAdapter;
    private MyOrderListPagerAdapter mPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        initIndicator();
        initEvent();
        initData();
    }

    private void initIndicator() {
        // Arrays.asList gives a fixed-size list backed by the resource array. This same list is
        // passed to both adapters below.
        mIndicatorData = Arrays.asList(getResources().getStringArray(R.array.myOrderListTitles));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        mIndicatorAdapter = new MyOrderListIndicatorAdapter();
        navigator.setAdapter(mIndicatorAdapter);
        mIndicatorLayout = findViewById(R.id.indicator_layout);
        mIndicatorLayout.setNavigator(navigator);

        mPagerAdapter = new MyOrderListPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.view_pager);
        mViewPager.setAdapter(mPagerAdapter);

        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so the highlighted tab follows swiping.
        ViewPagerHelper.bind(mIndicatorLayout, mViewPager);
        mIndicatorAdapter.setData(mIndicatorData);
        mPagerAdapter.setData(mIndicatorData);

        initEvent();
    }

    private void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mIndicatorAdapter.setOnItemClickListener(new MyOrderListIndicatorAdapter.OnItemClickListener() {
            @Override
            public void onItemOnClick(int position, String title) {
                // Passing false for smooth scroll makes a tab tap jump straight to the page,
                // without animating through the pages in between.
                mViewPager.setCurrentItem(position, false);
            }
        });
    }

    private void initData() {
        // The extra is a page index into the titles array; for example, 2 opens the third tab.
        int defaultType = getIntent().getIntExtra("order_list_type", DEFAULT_ALL_TYPE);
        mViewPager.setCurrentItem(defaultType);
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        ImmersionBar.with(this).statusBarColor(R.color.red1)
                .statusBarDarkFont(false, 0.2f).fitsSystemWindows(true).init();
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initWindow() {

    }
}
