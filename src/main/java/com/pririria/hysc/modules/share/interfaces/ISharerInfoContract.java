/*
 * Defines the sharer profile screen, which has a fans-and-money summary and a paged list of
 * earnings entries. The summary and the list are requested separately with a token. List results
 * carry a has-more flag and say whether they extend earlier pages, and a result with no entries
 * goes to onEmptyData instead.
 */
package com.pririria.hysc.modules.share.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.PromoteMoneyListBean;
import com.pririria.hysc.http.bean.PromoteStateBean;

import java.util.List;

public interface ISharerInfoContract {

    interface ViewCallback extends BaseContract.BaseView {
        /**
         * 获取推广者基本信息
         */
        void onShareInfo(@NonNull PromoteStateBean.DataBean data);

        /**
         * 推广者基本信息网路错误
         *
         * @param errMsg 错误提示
         */
        void onShareInfoNetworkError(int errCode, String errMsg, boolean isLoadMore);

        /**
         * 获取推广者收益明细列表
         */
        void onShareList(@NonNull List<PromoteMoneyListBean.DataBean> list, boolean itemWeight, boolean isLoadMore);

        /**
         * isLoadMore is true when a next-page request failed and false when a first-page request
         * failed.
         */
        void onNetworkError(int code, String msg, boolean isLoadMore);

        /**
         * Called when a response leaves the accumulated list with no entries at all.
         */
        void onEmptyData();
    }

    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {
        /**
         * 获取推广者基本信息
         */
        void getShareInfo(String token);

        /**
         * 获取收益明细列表
         */
        void getShareList(String token);

        /**
         * 加载数据下一页
         */
        void loadMoreShareList(String token);

        /**
         * 刷新当前页面数据
         */
        void refresh(String token);
    }
}
