/*
 * Declares the contract for entering return shipping details. The presenter holds an InitDataBean
 * set by the screen and submits the courier, tracking number, phone and remark for an after-sales
 * id. The view gets the whole operation result, or errors.
 */
package com.pririria.hysc.modules.shop.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.BaseOperation1Bean;
import com.pririria.hysc.modules.shop.presenters.SetRefundGoodsLogisticsInfoPresenter;

public interface ISetRefundGoodsLogisticsInfoPresenter {

    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {

        /**
         * 填写物流单号
         *
         * @param token               身份令牌
         * @param afterSalesId        退款id
         * @param expressCompanyName  物流公司
         * @param expressCompanyOrder 快递单号
         * @param contactMobile       手机号码
         * @param remark              其他备注
         */
        void submitRefundLogisticsInfo(String token, String afterSalesId,
                                       String expressCompanyName, String expressCompanyOrder, String contactMobile, String remark);

        void setInitDataBean(@NonNull SetRefundGoodsLogisticsInfoPresenter.InitDataBean initDataBean);

        /**
         * Declared non-null, so implementations must return a bean even before setInitDataBean has
         * been called.
         */
        @NonNull
        SetRefundGoodsLogisticsInfoPresenter.InitDataBean getInitDataBean();

    }

    interface ViewCallback extends BaseContract.BaseAuthView {

        @Override
        void onNetworkError(int code, String msg);

        void onToastNetworkError(int code, String msg);

        /**
         * Receives the whole BaseOperation1Bean rather than only its DataBean.
         */
        void onSubmitRefundLogisticsInfoCallback(@NonNull BaseOperation1Bean result);

    }

}
