/*
 * Declares the same three address operations as the address list contract: load, delete by id, and
 * set default. Here the view's callbacks are listed in a different order, and err takes a code and
 * a message.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.DeleteAddressModel;
import com.pririria.hysc.mvp.model.EditerAddressModel;

public interface Afragment_aContract {

    interface View extends BaseContract.BaseView {

        void err(int code, String msg);

        void EditAddress_defaultSus(EditerAddressModel addressModel);

        void getAddressListSus(AddressListModel addressListModel);

        void deleteAddressSus(DeleteAddressModel addressModel);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAddressList(String token);

        void deleteAddress(String token, int id);

        /**
         * Sends every address field along with the id, so the caller needs the full record at hand
         * before changing is_default.
         */
        void EditAddress_default(String token,int id, String name, String phone, String province, String city, String district, String address, int is_default);

    }
}
