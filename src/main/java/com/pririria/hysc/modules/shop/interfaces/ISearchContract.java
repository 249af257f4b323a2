/*
 * Declares the search contract. The presenter runs a search from a token, text, sort flag, from
 * value and type, pages more results, and loads hot-search terms. The view gets result batches
 * with a refresh flag, the hot terms, or errors.
 */
package com.pririria.hysc.modules.shop.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.SearchListBean;

import java.util.List;

/**
 * 搜索接口
 */
public interface ISearchContract extends BaseContract {

    interface ViewPresenter extends BasePresenter<ViewCallback> {

        /**
         * 获取搜索项
         */
        void getSearchList();

        /**
         * 刷新搜索项
         */
        void getSearchList(String token, String searchContent, String sortByNew, int from, int type);

        /**
         * 获取更多搜索项
         */
        void getMoreSearchList();

        /**
         * 获取热搜
         */
        void getHotSearchList();

        /**
         * Takes the same five parameters as the searching overload of getSearchList. The
         * no-argument getSearchList and getMoreSearchList take none, so any query they use is held
         * by the implementation.
         */
        void setSearchQuery(String token, String searchContent, String sortByNew, int from, int type);

        /**
         * 设置类型
         *
         * @param type 类型
         */
        void setType(String type);

        boolean isShowInputMethodManager();

    }

    /**
     * Extends BaseView rather than BaseAuthView, unlike the other shop contracts.
     */
    interface ViewCallback extends BaseView {

        void onToastNetworkError(int code, String msg);

        void onEmptyData();

        void onGetSearchList(@NonNull List<SearchListBean.DataBean> dataBeans, boolean isRefresh);

        void onGetHotSearchListCallback(@NonNull List<String> data);

        void onGetHotSearchListErrorCallback(int errCode, String error);

        void onNetworkError(int code, String msg);
    }

}
