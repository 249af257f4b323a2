/*
 * Singleton presenter for the point-shop home screen that runs goods searches and profile lookups
 * through Api and reports the results to the attached view. getSearchList stores the filters, page
 * and limit, then replaces the accumulated list with the first response. getMoreSearchList
 * advances the stored page, appends each further response to the same list and hands the whole
 * list back. Every callback checks mView for null before calling it.
 */
package com.pririria.hysc.modules.pointshop.presenters;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.SearchListBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.pointshop.interfaces.IHomePresenter;
import com.pririria.hysc.mvp.model.GetCompanyModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends RxPresenter<IHomePresenter.ViewCallback> implements IHomePresenter.ViewPresenter {

    /**
     * All callers of getInstance share one instance, so the list and search parameters below
     * outlive any single screen.
     */
    private static HomePresenter sInstance;

    private HomePresenter() {
    }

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

    /**
     * Results accumulated across pages. Each onSearchListCallback receives this same list object.
     */
    private List<SearchListBean.DataBean> mData = new ArrayList<>();
    private String mSearch;
    private String mCateId;
    private String mType;
    /**
     * Last requested page. getMoreSearchList increments it, and its error path may roll it back.
     */
    private int mPage;
    private int mLimit;

    @Override
    public void getSearchList(String search, String cateId, String type, int page, int limit) {
        mSearch = search;
        mCateId = cateId;
        mType = type;
        mPage = page;
        mLimit = limit;
        Api.getSearchList(new ObserverImp<SearchListBean>() {
            @Override
            protected void onErr(int code, String msg) {
                if (mView != null) {
                    mView.onNetworkError(code, msg);
                }
            }

            @Override
            protected void doNext(SearchListBean bean) {
                List<SearchListBean.DataBean> datas = bean.getData();
                // A null or empty result goes to onEmptyData and leaves the previous mData in
                // place.
                if (datas != null && datas.size() > 0) {
                    mData.clear();
                    mData.addAll(datas);
                    if (mView != null) {
                        // Example: with a limit of 10, 7 results give noMoreData true. Exactly 10
                        // give false, so a later getMoreSearchList may come back empty.
                        mView.onSearchListCallback(mData, mData.size() < mLimit);
                    }
                } else {
                    if (mView != null) {
                        mView.onEmptyData();
                    }
                }
            }
        }, mSearch, mCateId, mType, null, null, mPage, mLimit);
    }

    @Override
    public void getMoreSearchList() {
        // The page number goes up before the response arrives and goes back down if the request
        // fails.
        final int requestedPage = ++mPage;
        Api.getSearchList(new ObserverImp<SearchListBean>() {
            @Override
            protected void onErr(int code, String msg) {
                // The rollback happens only if no later call moved mPage. Example: page 1 becomes
                // requestedPage 2. If the request fails while mPage is still 2, it returns to 1,
                // but if getSearchList has reset it to 1 meanwhile, it is left alone.
                if (mPage == requestedPage) {
                    mPage--;
                }
                if (mView != null) {
                    mView.onToastNetworkError(code, msg);
                }
            }

            @Override
            protected void doNext(SearchListBean bean) {
                List<SearchListBean.DataBean> datas = bean.getData();
                if (datas != null && datas.size() > 0) {
                    mData.addAll(datas);
                    if (mView != null) {
                        mView.onSearchListCallback(mData, datas.size() >= mLimit ? false : true);
                    }
                } else {
                    // An empty page still reports the full list, with noMoreData true, and mPage
                    // stays advanced.
                    if (mView != null) {
                        mView.onSearchListCallback(mData, true);
                    }
                }
            }
        }, mSearch, mCateId, mType, null, null, mPage, mLimit);
    }

    @Override
    public void getUserInfo(String authorization) {
        Api.getUserInfo(new ObserverImp<ProfileModel>() {
            @Override
            protected void onErr(int code, String msg) {
                // Only errors accepted by ApiUtils.checkAuthorization reach the view. Any other
                // failure of this request produces no view call.
                if (ApiUtils.checkAuthorization(code, msg) && mView != null) {
                    mView.onUnauthorized();
                }
            }

            @Override
            protected void doNext(ProfileModel model) {
                ProfileModel.DataBean dataBean = model.getData();
                if (dataBean != null && mView != null) {
                    mView.onGetUserInfoCallback(dataBean);
                }
            }
        }, authorization);
    }

    @Override
    public void getCompanyInfo(String authorization) {
        Api.getCompanyAuthInfo(new ObserverImp<GetCompanyModel>() {

            @Override
            protected void onErr(int code, String msg) {
                if (ApiUtils.checkAuthorization(code, msg) && mView != null) {
                    mView.onUnauthorized();
                }
            }

            @Override
            protected void doNext(GetCompanyModel model) {
                GetCompanyModel.DataBean dataBean = model.getData();
                if (dataBean != null && mView != null) {
                    mView.onGetCompanyInfoCallback(dataBean);
                }

            }
        }, authorization);
    }
}
