/*
 * Defines the contract between the welcome screen and its presenter. The presenter's getDeal
 * fetches the agreement configuration, and the view learns of the result through loaded data, an
 * empty-data notice, or a network error.
 */
package com.pririria.hysc.modules.welcome.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.UserArgementModel;

public interface IWelcomeContract {

    /**
     * Empty data has its own callback, so onDealLoad can promise a non-null bean.
     */
    interface ViewCallback extends BaseContract.BaseView {
        /**
         * 获取协议的配置数据回调
         *
         * @param dataBean 数据
         */
        void onDealLoad(@NonNull UserArgementModel.DataBean dataBean);

        /**
         * 接口返回空数据
         */
        void onEmptyData();

        /**
         * 网络请求接口异常
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void onNetworkError(int code, String msg);
    }

    /**
     * The presenter is typed on ViewCallback so that it can reach all three result callbacks.
     */
    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {
        /**
         * 获取配置
         */
        void getDeal();
    }
}
