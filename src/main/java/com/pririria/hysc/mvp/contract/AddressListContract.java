/*
 * Pairs the address list view with its presenter. The presenter can load the list, delete an
 * address by id, or mark one as default, and each answer has a matching callback, with err
 * carrying a code and message.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.DeleteAddressModel;
import com.pririria.hysc.mvp.model.EditerAddressModel;

public interface AddressListContract {

    interface View extends BaseContract.BaseView {
        void getAddressListSus(AddressListModel model);

        void err(int code, String msg);

        void deleteAddressSus(DeleteAddressModel addressModel);

        void EditAddress_defaultSus(EditerAddressModel addressModel);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAddressList(String token);

        void deleteAddress(String token, int id);

        /**
         * Marking a default sends the whole address and the is_default flag, not just the id, and
         * the answer comes back as an EditerAddressModel.
         */
        void EditAddress_default(String token,int id, String name, String phone, String province, String city, String district, String address, int is_default);

    }
}
