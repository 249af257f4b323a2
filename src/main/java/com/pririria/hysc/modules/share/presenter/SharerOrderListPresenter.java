/*
 * Pages through the fan list for one depth value and accumulates the results in mList; it also
 * loads a fan subtotal separately. getFansList records the depth and starts at page 1, and
 * getMoreFansList advances mPage and reuses the stored depth and limit. Both go through
 * handleList, whose callbacks read mIsLoadMore to choose between replacing and appending. refresh
 * reruns the first-page load at the stored depth together with the subtotal request. The state
 * lives in one shared instance and carries over between screens.
 */
package com.pririria.hysc.modules.share.presenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.PromoteFansBean;
import com.pririria.hysc.http.bean.PromoteFansSubTotalBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.share.interfaces.ISharerOrderListContract;
import com.pririria.hysc.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

public class SharerOrderListPresenter
        extends RxPresenter<ISharerOrderListContract.ViewCallback>
        implements ISharerOrderListContract.ViewPresenter {
    private static SharerOrderListPresenter sInstance;

    private SharerOrderListPresenter() {
    }

    public static SharerOrderListPresenter getInstance() {
        if (sInstance == null) {
            synchronized (SharerOrderListPresenter.class) {
                if (sInstance == null) {
                    sInstance = new SharerOrderListPresenter();
                }
            }
        }
        return sInstance;
    }

    private List<PromoteFansBean.DataBean> mList = new ArrayList<>();
    private static final int DEFAULT_PAGE = 1;
    private static final int DEFAULT_LIMIT = 15;

    private int mPage = DEFAULT_PAGE;
    private int mLimit = DEFAULT_LIMIT;
    /**
     * Holds the depth from the last getFansList call, which refresh and getMoreFansList reuse; it
     * is 0 before any call.
     */
    private int mDeep = 0;
    private boolean mIsLoadMore = false;

    @Override
    public void getFansList(String token, int deep) {
        mIsLoadMore = false;
        mDeep = deep;
        mPage = DEFAULT_PAGE;
        mLimit = DEFAULT_LIMIT;
        handleList(token, mDeep, mPage, mLimit);
    }

    /**
     * Sends the given paging values; when the response arrives, mIsLoadMore decides whether the
     * page replaces mList or extends it.
     */
    private void handleList(String token, int deep, int page, int limit) {
        Api.getPromoteFans(new ObserverImp<PromoteFansBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                if (mIsLoadMore) {
                    mPage--;
                }
                ApiUtils.handleNetworkError(mView, errCode, errMsg);
            }

            @Override
            protected void doNext(PromoteFansBean bean) {
                List<PromoteFansBean.DataBean> data = bean.getData();
                // Null data leaves mList as it was and sends no callback. Unlike the other list
                // presenters, this one updates mList even when no view is attached.
                if (data == null) return;

                if (!mIsLoadMore) {
                    mList.clear();
                    mList.addAll(data);
                } else { //加载下一页
                    mList.addAll(data);
                }
                // Has-more is true when the page came back full: 15 items out of 15 gives true,
                // and 6 gives false.
                if (mView != null)
                    mView.onFansListLoad(mList, data.size() >= DEFAULT_LIMIT);
            }
        }, token, deep, page, limit);
    }

    @Override
    public void getMoreFansList(String token) {
        mIsLoadMore = true;
        // The page is rolled back on failure.
        mPage++;
        handleList(token, mDeep, mPage, mLimit);
    }

    @Override
    public void refresh(String token) {
        getFansList(token, mDeep);
        getFansSubTotal(token);
    }

    @Override
    public void getFansSubTotal(String token) {
        // An error from the subtotal request produces no view callback, and only non-null data is
        // delivered.
        Api.getPromoteFansSubTotal(new ObserverImp<PromoteFansSubTotalBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {

            }

            @Override
            protected void doNext(PromoteFansSubTotalBean bean) {
                PromoteFansSubTotalBean.DataBean data = bean.getData();
                if (data == null)
                    return;

                if (mView != null)
                    mView.onFansSubTotalLoad(data);
            }
        }, token);
    }
}
