/*
 * Defines the home screen contract between a presenter and its view. The view asks ViewPresenter
 * for banners, version info and paged search results. ViewPresenter answers through the
 * ViewCallback methods, and empty and error outcomes have callbacks of their own.
 */
package com.pririria.hysc.modules.main.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.BannerListBean;
import com.pririria.hysc.http.bean.SearchListBean;
import com.pririria.hysc.http.bean.VersionInfoBean;

import java.util.List;

/**
 * 说明：首页契约
 */

public interface IHomePresenter {
    /**
     * P 与 V 连接
     * BasePresenter 是契约接口中的基接口, 此处由泛型指定 ViewCallback.
     */
    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {
        void getBannerList(int place);

        void getVersionInfo(String version);

        void getSearchList(String search, String cateId, String type, int page, int limit);

        /**
         * Loads the next page of the query last passed to getSearchList, so that call must come
         * first.
         */
        void getMoreSearchList();
    }

    /**
     * V 与 P 连接
     */
    interface ViewCallback extends BaseContract.BaseView {

        void onNetworkError(int code, String msg);

        void onToastNetworkError(int code, String msg);

        void onEmptyData();

        void onGetVersionInfo(@NonNull VersionInfoBean.DataBean dataBean);

        void onGetBannerListForPlace0(@NonNull List<BannerListBean.DataBean> data);

        /**
         * Reported for any place other than 1 when the banner request fails or returns no items.
         */
        void onBannerListEmpty();

        void onGetBannerListForPlace1(@Nullable List<BannerListBean.DataBean> data);

        void onSearchListCallback(@NonNull List<SearchListBean.DataBean> data, boolean isLastPage);
    }
}
