/*
 * Contract for the agreement screen: getDeal takes no arguments, and its outcome returns to the
 * view as loaded data, a network error code and message, or an empty-data notice.
 */
package com.pririria.hysc.modules.deal.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.UserArgementModel;

public interface IDealContract {
    //view 接口
    interface ViewCallback extends BaseContract.BaseView {
        void onDealLoad(@NonNull final UserArgementModel.DataBean dealBean);

        void onNetworkError(int code, String msg);

        void onEmptyData();
    }

    //presenter 接口
    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {
        void getDeal();
    }
}
