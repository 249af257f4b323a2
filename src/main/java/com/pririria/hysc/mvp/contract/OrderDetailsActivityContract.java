/*
 * Pairs the order details view with its presenter. The presenter loads one order's detail by
 * String id and the address list, each with its own callback, and err carries a code and message.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.OrderDetailModel;

public interface OrderDetailsActivityContract {

    interface View extends BaseContract.BaseView {

        void err(int code, String msg);

        void getOrderDetailSus(OrderDetailModel model);

        void getAddressListSus(AddressListModel model);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getOrderDetail(String token,String id);
        void getAddressList(String token);
    }
}
