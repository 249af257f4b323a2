/*
 * Declares the order-detail contract, where the presenter loads one order and the view receives
 * its data or an empty signal.
 */
package com.pririria.hysc.modules.shop.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.OrderDetailBean;

public interface IOrderDetailContract extends BaseContract {

    interface ViewPresenter extends BasePresenter<ViewCallback> {

        /**
         * Takes only a token; setOrderId is the only way this contract passes the order id.
         */
        void getOrderDetail(String token);

        void setOrderId(String orderId);

    }

    interface ViewCallback extends BaseAuthView {

        void onEmptyData();

        void onGetOrderDetail(@NonNull OrderDetailBean.DataBean dataBean);

    }

}
