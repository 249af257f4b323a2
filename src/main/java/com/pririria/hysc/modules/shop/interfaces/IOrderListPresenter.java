/*
 * Declares the order-list contract. The presenter loads, pages and refreshes orders filtered by a
 * status string, and confirms receipt of or cancels an order. The view gets list batches, yes/no
 * results, and errors reported at screen level or as toasts.
 */
package com.pririria.hysc.modules.shop.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.OrderListBean;

import java.util.List;

public interface IOrderListPresenter {

    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {

        void getOrderList(String orderStatus);

        void getMoreOrderList(String orderStatus);

        /**
         * 刷新订单列表
         *
         * @param orderStatus 订单状态
         */
        void refreshOrderList(String orderStatus);

        void confirmTake(String orderId, String token);

        void cancelOrder(String orderId, String token);

    }

    interface ViewCallback extends BaseContract.BaseAuthView {

        @Override
        void onNetworkError(int code, String msg);

        void onToastNetworkError(int code, String msg);

        void onEmptyData();

        /**
         * isRefresh lets the view tell a refreshed list apart from a batch loaded by
         * getMoreOrderList.
         */
        void onGetOrderList(@NonNull List<OrderListBean.DataBean> dataBeans, boolean isRefresh);

        void onConfirmTake(boolean isSuccess, String message);

        void onCancelOrder(boolean isSuccess, String msg);
    }

}
