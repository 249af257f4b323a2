/*
 * Contract between the point-shop home screen and its presenter. The presenter side starts a
 * filtered, paged goods search, pages further with the stored filters, and loads user and company
 * info with an authorization string. The view side receives result lists, empty and error signals,
 * and the fetched beans.
 */
package com.pririria.hysc.modules.pointshop.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.SearchListBean;
import com.pririria.hysc.mvp.model.GetCompanyModel;
import com.pririria.hysc.mvp.model.ProfileModel;

import java.util.List;

public interface IHomePresenter {

    interface ViewCallback extends BaseContract.BaseView {

        //显示网络错误页面（跟实际的http请求错误码相关）
        void onNetworkError(int httpErrCode, String httpErrMsg);

        //toast提示
        void onToastNetworkError(int httpErrCode, String httpErrMsg);

        //搜索结果列表callback
        void onSearchListCallback(@NonNull List<SearchListBean.DataBean> datas, boolean noMoreData);

        //无搜索结果提示
        void onEmptyData();

        /**
         * HomePresenter calls this when a user-info or company-info request fails with an error
         * that ApiUtils.checkAuthorization accepts.
         */
        void onUnauthorized();

        //获取用户信息
        void onGetUserInfoCallback(@NonNull ProfileModel.DataBean dataBean);

        void onGetCompanyInfoCallback(@NonNull GetCompanyModel.DataBean dataBean);
    }

    /**
     * getMoreSearchList reuses the search text, category, type and limit of the last getSearchList
     * call, so that call must come first.
     */
    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {
        /**
         * 初始化搜索
         * @param search 关键字
         * @param cateId 商品分类
         * @param type 商品类型（1=现金购买 2=积分兑换 3=积分+现金）
         * @param page 页码
         * @param limit 每页条数
         */
        void getSearchList(String search, String cateId, String type, int page, int limit);

        //再次请求搜索结果
        void getMoreSearchList();

        void getUserInfo(String authorization);


        void getCompanyInfo(String authorization);

    }

}
