/*
 * Pairs the exchange view with its presenter. The presenter loads an order's detail by String id
 * and the user's address list, and each answer has its own callback, with err for codes and
 * messages.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.OrderDetailModel;

public interface ExchangeContract {

    interface View extends BaseContract.BaseView {
        void getOrderDetailSus(OrderDetailModel orderDetailModel);

        void err(int code, String msg);

        void getAddressListSus(AddressListModel model);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAddressList(String token);
        void getOrderDetail(String token, String id);
    }
}
