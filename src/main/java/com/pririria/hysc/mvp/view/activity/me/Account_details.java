/*
 * Shows two paged histories in one RecyclerView and switches between them with two tabs: the
 * records fetched by the presenter's getfrom and the points records fetched by getpoints. Page 1
 * of the getfrom list is requested on start. Tapping a tab swaps the adapter, recolors the tabs
 * and reloads page 1, while the refresh layout's load-more asks for the next page of whichever tab
 * is active. The presenter reports back through getfromSus, getpointsSus, err or showError. The
 * fields n, isReflash and isReflash_left carry the page number, the pending load-more and the
 * active tab across those calls.
 */
package com.pririria.hysc.mvp.view.activity.me;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.pririria.hysc.R;
import com.pririria.hysc.adapter.Account_details_from_Adapter;
import com.pririria.hysc.adapter.Account_details_points_Adapter;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.mvp.contract.Account_detailsContract;
import com.pririria.hysc.mvp.model.FromModel;
import com.pririria.hysc.mvp.model.PointsModel;
import com.pririria.hysc.mvp.persenter.Account_detailsPresenter;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.text.Logger;

import java.util.List;

public class Account_details extends BaseActivity<Account_detailsContract.View, Account_detailsContract.Presenter>
        implements Account_detailsContract.View {


    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.srfl)
    SmartRefreshLayout srfl;
    @BindView(R.id.re_back)
    RelativeLayout re_back;
    @BindView(R.id.null_pay_detail)
    LinearLayout null_pay_detail;
    /**
     * Index 0 of each list belongs to the first tab and index 1 to the second; the click handler
     * depends on that order when it sets visibility and colors.
     */
    @BindViews({R.id.v_1, R.id.v_2})
    List<View> v_list;
    @BindViews({R.id.tv_pay, R.id.tv_point})
    List<TextView> tv_list;
    Account_details_from_Adapter account_details_from_adapter;
    Account_details_points_Adapter account_details_points_Adapter;
    /**
     * Page number for the active tab, starting at 1. Load-more increments it before each request,
     * and a tab click sets it back to 1.
     */
    int n = 1;
    /**
     * True only while a load-more request is pending; the result callbacks use it to choose
     * between appending and replacing and to end the load-more animation.
     */
    Boolean isReflash = false;
    /**
     * True when the getfrom tab is active and false for the points tab; load-more reads it to
     * choose which presenter call to make.
     */
    Boolean isReflash_left = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_details;
    }

    @Override
    protected Account_detailsContract.Presenter initPresenter() {
        // mPresenter is assigned here as well as returned, and the view is attached before any
        // request, so initDatas can call the presenter.
        Account_detailsContract.Presenter presenter = new Account_detailsPresenter();
        mPresenter = presenter;
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initWindow() {
        ActivityTaskManager.getInstance().putActivity("GoodsDetail", this);
        Logger.d("获取存到activity管理器中的活动名称", "initWindow: " + ActivityTaskManager.getInstance().getActivity("GoodsDetail"));
    }

    @Override
    public void configViews() {

    }


    @Override
    public void initDatas() {

        v_list.get(0).setVisibility(View.VISIBLE);
        v_list.get(1).setVisibility(View.INVISIBLE);
        // The screen opens on the getfrom tab, which matches the starting value true of
        // isReflash_left.
        mPresenter.getfrom(SPUtils.getInstance().getString("authorization"), n);
        rv_history.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        account_details_from_adapter = new Account_details_from_Adapter(getApplicationContext());
        account_details_points_Adapter = new Account_details_points_Adapter(getApplicationContext());
        rv_history.setAdapter(account_details_from_adapter);
        // Each load-more increments n before it sends the request, so starting from page 1 the
        // first two pulls request pages 2 and 3 of the active tab.
        srfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
             public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                n++;
                isReflash = true;
                if (isReflash_left) {
                    mPresenter.getfrom(SPUtils.getInstance().getString("authorization"), n);
                } else {
                    mPresenter.getpoints(SPUtils.getInstance().getString("authorization"), n);
                }
                Logger.d("TAG", "正在下拉刷新: ");

            }
        });
        // Only load-more at the bottom stays enabled, so page 1 is reloaded only through a tab
        // click.
        srfl.setEnableRefresh(false);
    }




    @OnClick({R.id.re_back, R.id.tv_pay, R.id.tv_point})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.tv_pay:
                // Example: after pages 1 to 3 of the points tab are loaded, tapping this tab sets
                // n to 1 and requests page 1. The next load-more on this tab then requests page 2.
                isReflash_left = true;
                n = 1;
                v_list.get(0).setVisibility(View.VISIBLE);
                v_list.get(1).setVisibility(View.INVISIBLE);
                tv_list.get(0).setTextColor(Color.parseColor("#E22314"));
                tv_list.get(1).setTextColor(Color.parseColor("#333333"));
                rv_history.setAdapter(account_details_from_adapter);
                Logger.d("TAG", "onViewClicked: 点击充值记录");
                mPresenter.getfrom(SPUtils.getInstance().getString("authorization"), 1);
                break;
            case R.id.tv_point:
                isReflash_left = false;
                n = 1;
                v_list.get(0).setVisibility(View.INVISIBLE);
                v_list.get(1).setVisibility(View.VISIBLE);
                tv_list.get(0).setTextColor(Color.parseColor("#333333"));
                tv_list.get(1).setTextColor(Color.parseColor("#E22314"));
                rv_history.setAdapter(account_details_points_Adapter);
                Logger.d("TAG", "onViewClicked: 点击积分记录");
                mPresenter.getpoints(SPUtils.getInstance().getString("authorization"), 1);
                break;
        }
    }




    @Override
    public void complete() {

    }

    @Override
    public void err(int code,String msg) {
        // A failed load-more ends the animation as failed and clears the flag. n is not changed
        // here.
        if (isReflash) {
            srfl.finishLoadMore(false);
            isReflash = false;
        }
    }

    @Override
    public void showError(Throwable e) {
        if (isReflash) {
            srfl.finishLoadMore(false);
            isReflash = false;
        }
    }

    @Override
    public void getpointsSus(PointsModel pointsModel) {
        Logger.d("TAG", "打印积分记录: " + pointsModel.getData());
        // A load-more page is appended to the rows already shown, while a first-page reply
        // replaces them.
        if (isReflash) {
            account_details_points_Adapter.addLists(pointsModel.getData());
            srfl.finishLoadMore(true);
            isReflash = false;
        } else {
            // An empty first page hides the list and shows the empty-state layout, and a non-empty
            // one reverses that. A later tab switch with results therefore restores the list.
            if (pointsModel.getData().size() == 0) {
                srfl.setVisibility(View.GONE);
                null_pay_detail.setVisibility(View.VISIBLE);
            } else {
                srfl.setVisibility(View.VISIBLE);
                null_pay_detail.setVisibility(View.GONE);
                account_details_points_Adapter.setLists(pointsModel.getData());

            }


        }
    }

    @Override
    public void getfromSus(FromModel fromModel) {
        Logger.d("TAG", "打印充值记录: " + fromModel.getData());
        // Follows the same flow as getpointsSus but for the getfrom adapter. An empty load-more
        // page adds nothing and still ends the animation as successful.
        if (isReflash) {
            account_details_from_adapter.addLists(fromModel.getData());
            srfl.finishLoadMore(true);
            isReflash = false;
        } else {
            if (fromModel.getData().size() == 0) {
                srfl.setVisibility(View.GONE);
                null_pay_detail.setVisibility(View.VISIBLE);
            } else {
                srfl.setVisibility(View.VISIBLE);
                null_pay_detail.setVisibility(View.GONE);
                account_details_from_adapter.setLists(fromModel.getData());
            }


        }

    }
    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // Sets the status bar to red1 with light text, and fitsSystemWindows pads the content
        // below the system bars.
        ImmersionBar.with(this).statusBarColor(R.color.red1).statusBarDarkFont(false,((float)0.2))
                .fitsSystemWindows(true).init();
    }

}
