/*
 * Home screen presenter, shared as one lazily created instance. getSearchList records the query
 * and page size and replaces the accumulated result list. getMoreSearchList reuses that recorded
 * query to append the next page to the same list. Banner and version requests are independent
 * one-shot calls whose observers forward results to mView, and every callback is skipped when
 * mView is null.
 */
package com.pririria.hysc.modules.main.presenters;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.BannerListBean;
import com.pririria.hysc.http.bean.SearchListBean;
import com.pririria.hysc.http.bean.VersionInfoBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.main.interfaces.IHomePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：首页 Presenter
 */

public class HomePresenter extends RxPresenter<IHomePresenter.ViewCallback> implements IHomePresenter.ViewPresenter {

    /**
     * Accumulated search results. The same list instance is handed to the view on every callback,
     * so a later load changes the list the view already holds.
     */
    private List<SearchListBean.DataBean> mData = new ArrayList<>();

    /**
     * Last query from getSearchList, reused by getMoreSearchList.
     */
    private String mSearch, mCateId, mType;
    private int mPage, mLimit;

    private static HomePresenter sInstance = null;

    private HomePresenter() {
    }

    /**
     * The synchronized block with a second null check stops two threads that both saw null from
     * creating two instances.
     */
    public static HomePresenter getInstance() {
        if (sInstance == null) {
            synchronized (HomePresenter.class) {
                if (sInstance == null) {
                    sInstance = new HomePresenter();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void getVersionInfo(String version) {
        ObserverImp<VersionInfoBean> observer = new ObserverImp<VersionInfoBean>() {
            @Override
            protected void doNext(VersionInfoBean bean) {
                VersionInfoBean.DataBean data = bean.getData();
                if (data != null) {
                    if (mView != null) {
                        mView.onGetVersionInfo(data);
                    }
                }
            }

            // Version request failures are ignored, so the view only ever hears about a non-null
            // data result.
            @Override
            protected void onErr(int code, String msg) {

            }
        };

        Api.getVersionInfo(observer, version);
    }

    @Override
    public void getBannerList(int place) {
        ObserverImp<BannerListBean> observer = new ObserverImp<BannerListBean>() {
            @Override
            protected void onErr(int code, String msg) {
                // Place 1 always gets its own callback, with null for a failure or for no items;
                // any other place number gets onBannerListEmpty.
                if (mView != null) {
                    if (place == 1) {
                        mView.onGetBannerListForPlace1(null);
                    } else {
                        mView.onBannerListEmpty();
                    }
                }
            }

            @Override
            protected void doNext(BannerListBean bean) {
                List<BannerListBean.DataBean> data = bean.getData();
                // A null or empty list is handled like an error, so the place 0 callback only ever
                // receives a non-empty list.
                if (mView != null && data != null && data.size() > 0) {
                    if (place == 1) {
                        mView.onGetBannerListForPlace1(data);
                    } else {
                        mView.onGetBannerListForPlace0(data);
                    }
                } else {
                    if (mView != null) {
                        if (place == 1) {
                            mView.onGetBannerListForPlace1(null);
                        } else {
                            mView.onBannerListEmpty();
                        }
                    }
                }
            }
        };

        Api.getBannerList(observer, place);
    }

    @Override
    public void getSearchList(String search, String cateId, String type, int page, int limit) {
        this.mSearch = search;
        this.mCateId = cateId;
        this.mType = type;
        this.mPage = page;
        this.mLimit = limit;

        ObserverImp<SearchListBean> observer = new ObserverImp<SearchListBean>() {
            @Override
            protected void onErr(int code, String msg) {
                if (mView != null) {
                    mView.onNetworkError(code, msg);
                }
            }

            @Override
            protected void doNext(SearchListBean bean) {
                List<SearchListBean.DataBean> data = bean.getData();
                if (data != null && data.size() > 0) {
                    // A fresh search replaces earlier results rather than appending to them.
                    mData.clear();
                    mData.addAll(data);
                    if (mView != null) {
                        // Fewer items than the limit means there are no more pages: with limit 10,
                        // 7 items gives isLastPage true and 10 items gives false.
                        mView.onSearchListCallback(mData, mData.size() < mLimit);
                    }
                } else {
                    if (mView != null){
                        mView.onEmptyData();
                    }
                }
            }
        };

        Api.getSearchList(observer, mSearch, mCateId, mType, null, null, mPage, mLimit);
    }

    @Override
    public void getMoreSearchList() {
        // The page is advanced before the request and rolled back on error, so a failed load
        // requests the same page again on the next call.
        mPage++;
        final int requestedPage = mPage;

        ObserverImp<SearchListBean> observer = new ObserverImp<SearchListBean>() {
            @Override
            protected void onErr(int code, String msg) {
                // Rolls back only if no later getMoreSearchList call has advanced the page since.
                // For example, requestedPage 3 with mPage still 3 becomes 2, but if another call
                // has moved mPage to 4 it stays 4.
                if (mPage == requestedPage) {
                    mPage--;
                }
                if (mView != null) {
                    mView.onToastNetworkError(code, msg);
                }
            }

            @Override
            protected void doNext(SearchListBean bean) {
                List<SearchListBean.DataBean> data = bean.getData();
                if (data != null && data.size() > 0) {
                    mData.addAll(data);
                    if (mView != null) {
                        // isLastPage comes from this page's size, not the total. For example, 25
                        // accumulated items with limit 10 and only 5 new ones gives true.
                        mView.onSearchListCallback(mData, data.size() < mLimit);
                    }
                } else {
                    if (mView != null) {
                        // An empty next page keeps the existing list and marks it as the last page
                        // instead of reporting empty data.
                        mView.onSearchListCallback(mData, true);
                    }
                }
            }
        };

        Api.getSearchList(observer, mSearch, mCateId, mType, null, null, mPage, mLimit);
    }
}
