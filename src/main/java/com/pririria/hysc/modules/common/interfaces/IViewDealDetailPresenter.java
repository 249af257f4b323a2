/*
 * Contract for showing one agreement by id: the presenter's getAgreement request ends in a view
 * callback for a network error, loaded data, or empty data.
 */
package com.pririria.hysc.modules.common.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.DealBean;

public interface IViewDealDetailPresenter {

    //view 接口
    interface ViewCallback extends BaseContract.BaseView {
        void onNetworkError(int code, String msg);

        void onGetAgreementCallback(@NonNull final DealBean.DataBean data);

        void onEmptyData();
    }

    //presenter 接口
    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {
        void getAgreement(String id);
    }
}
