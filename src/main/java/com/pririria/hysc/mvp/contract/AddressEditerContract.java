/*
 * Pairs the address editing view with its presenter. The presenter can create an address, edit one
 * by id, load one address's details or fetch the region list, and each answer has its own
 * callback. Region loading reports failures through its own error callback rather than err, so the
 * view can handle that case separately.
 */
package com.pririria.hysc.mvp.contract;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.RegionListBean;
import com.pririria.hysc.mvp.model.AddressDetailModel;
import com.pririria.hysc.mvp.model.EditerAddressModel;
import com.pririria.hysc.mvp.model.NewAddressModel;

import java.util.List;

public interface AddressEditerContract {

    interface View extends BaseContract.BaseView {
        void newAddressSus(NewAddressModel model);

        void err(int code, String msg);

        void editerAddressSus(EditerAddressModel model);

        void getAddressDetailSus(AddressDetailModel model);

        /**
         * 获取区域列表回调
         */
        void onGetRegionListCallback(@NonNull List<RegionListBean.DataBean> regions);

        /**
         * 获取区域列表错误回调
         */
        void onGetRegionListErrorCallback(int errCode, String errMsg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Creating takes a post field and no id, while editerAddress takes an id and no post
         * field, so the two calls are not interchangeable.
         */
        void newAddress(String token,String name, String phone, String province, String city, String region, String address, String post, int default_Status);

        void editerAddress(String token,int id, String name, String phone, String province, String city, String region, String address, int default_Status);

        void getAddressDetail(String token, int id);

        /**
         * 获取区域列表
         *
         * @param filter 过滤条件
         */
        void getRegionList(String filter);

    }
}
