/*
 * Defines what the promotion earnings screen and its presenter exchange: the view calls getInfo
 * with a token, and the presenter replies through onInfo with the data or through onNetworkError
 * when the request fails.
 */
package com.pririria.hysc.modules.share.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.PromoteMoneyInfoBean;

public interface IMyShareContract {

    interface ViewCallback extends BaseContract.BaseView {
        /**
         * 返回推广信息
         *
         * @param info 基本数据模型
         */
        void onInfo(@NonNull PromoteMoneyInfoBean.DataBean info);

        /**
         * 网络错误
         *
         * @param errCode 错误代码
         * @param errMsg  错误描述
         */
        void onNetworkError(int errCode, String errMsg);
    }

    /**
     * The token is passed on each call rather than held by the presenter.
     */
    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {
        /**
         * 获取推广信息
         */
        void getInfo(String token);
    }
}
