/*
 * Pairs the order list view with its presenter. getOrderList takes a token and an int type, and
 * the answer comes back in getOrderListSus, or through err with a number and a message.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.OrdersListModel;

public interface AllOrdersFragmentContract {

    interface View extends BaseContract.BaseView {
        void getOrderListSus(OrdersListModel ordersListModel);

        void err(int users, String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getOrderList(String token, int type);
    }
}
