/*
 * Runs product searches for one view and keeps the query, its paging and the results so far
 * between calls. setSearchQuery or the five-argument getSearchList fill the query fields, the
 * no-argument getSearchList loads the first page into mData, and getMoreSearchList appends later
 * pages using the same fields. Results reach the view through mView and are dropped when mView is
 * null. Hot search terms are fetched separately and touch none of this state.
 */
package com.pririria.hysc.modules.shop.presenters;

import android.text.TextUtils;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.HotSearchBean;
import com.pririria.hysc.http.bean.SearchListBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.shop.interfaces.ISearchContract;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends RxPresenter<ISearchContract.ViewCallback> implements ISearchContract.ViewPresenter {

    /**
     * Sent with every search request; mCateId and mType survive the five-argument getSearchList
     * and change only through setSearchQuery or setType.
     */
    private String mSearch;
    private String mCateId;
    private String mType;
    private String mSalePrice;
    private String mSaleNum;
    private int mPage;
    private int mLimit;
    /**
     * The same list object goes to onGetSearchList every time, so a later first-page load clears
     * and refills what the view already holds.
     */
    private List<SearchListBean.DataBean> mData = new ArrayList<>();
    private static SearchPresenter sInstance;

    private SearchPresenter() {
    }

    /**
     * Created on first call under a class lock; every caller then shares one query and result
     * state.
     */
    public static SearchPresenter getInstance() {
        if (sInstance == null) {
            synchronized (SearchPresenter.class) {
                if (sInstance == null) {
                    sInstance = new SearchPresenter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces keyword, price and sales sorting, page and limit, keeps category and type, then
     * reloads.
     */
    @Override
    public void getSearchList(String search, String salePrice, String saleNum, int page, int limit) {
        this.mSearch = search;
        this.mSalePrice = salePrice;
        this.mSaleNum = saleNum;
        this.mPage = page;
        this.mLimit = limit;
        getSearchList();
    }

    @Override
    public void getSearchList() {
        Api.getSearchList(new ObserverImp<SearchListBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                if (mView != null) {
                    mView.onNetworkError(errCode, errMsg);
                }
            }

            @Override
            protected void doNext(SearchListBean bean) {
                List<SearchListBean.DataBean> searchListData = bean.getData();
                // Null or empty data fires only onEmptyData and leaves mData as it was.
                if (searchListData != null && searchListData.size() > 0) {
                    mData.clear();
                    mData.addAll(searchListData);
                    if (mView != null) {
                        // True when the page is shorter than mLimit: 7 items with a limit of 10
                        // give true, while 10 items give false.
                        mView.onGetSearchList(mData, mData.size() < mLimit);
                    }
                } else {
                    if (mView != null) {
                        mView.onEmptyData();
                    }
                }
            }
        }, mSearch, mCateId, mType, mSalePrice, mSaleNum, mPage, mLimit);
    }

    @Override
    public void getMoreSearchList() {
        // The page is advanced before the request and is rolled back on error, so a failed
        // load-more retries that page on the next attempt.
        mPage++;
        Api.getSearchList(new ObserverImp<SearchListBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                mPage--;
                if (mView != null) {
                    mView.onToastNetworkError(errCode, errMsg);
                }
            }

            @Override
            protected void doNext(SearchListBean bean) {
                List<SearchListBean.DataBean> searchListData = bean.getData();
                if (searchListData != null && searchListData.size() > 0) {
                    // Items are appended, and the flag below compares the accumulated size with
                    // mLimit: 10 held plus 3 new with a limit of 10 gives 13, so false.
                    mData.addAll(searchListData);
                    if (mView != null) {
                        mView.onGetSearchList(mData, mData.size() >= mLimit ? false : true);
                    }
                } else {
                    if (mView != null) {
                        // Empty or null data leaves mData untouched and reports true, and mPage
                        // stays advanced.
                        mView.onGetSearchList(mData, true);
                    }
                }
            }
        }, mSearch, mCateId, mType, mSalePrice, mSaleNum, mPage, mLimit);
    }

    /**
     * Resets price and sales sorting to null so an earlier sort does not carry into the new query;
     * nothing is sent until getSearchList is called.
     */
    @Override
    public void setSearchQuery(String search, String cateId, String type, int page, int limit) {
        this.mSearch = search;
        this.mCateId = cateId;
        this.mType = type;
        this.mSalePrice = null;
        this.mSaleNum = null;
        this.mPage = page;
        this.mLimit = limit;
    }

    @Override
    public boolean isShowInputMethodManager() {
        // True only when neither keyword nor category is set; null and zero-length strings both
        // count as unset.
        return TextUtils.isEmpty(mSearch) && TextUtils.isEmpty(mCateId);
    }

    @Override
    public void setType(String type) {
        this.mType = type;
    }

    @Override
    public void getHotSearchList() {
        Api.getHotSearchList(new ObserverImp<HotSearchBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                if (mView != null) {
                    mView.onGetHotSearchListErrorCallback(errCode, errMsg);
                }
            }

            @Override
            protected void doNext(HotSearchBean bean) {
                List<String> hotSearchList = bean.getData();
                // A null list becomes a new empty list, so the view never receives null.
                if (hotSearchList != null) {
                    if (mView != null) {
                        mView.onGetHotSearchListCallback(hotSearchList);
                    }
                } else {
                    if (mView != null) {
                        mView.onGetHotSearchListCallback(new ArrayList<String>());
                    }
                }
            }
        });
    }
}
