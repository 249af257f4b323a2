/*
 * Process-wide singleton presenter that loads the user agreement through Api and reports to the
 * single view held in mView: an error, the non-null data, or an empty notice. Being static, it
 * outlives any one activity, so results reach only whichever view is attached when they arrive.
 */
package com.pririria.hysc.modules.deal.presenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.deal.interfaces.IDealContract;
import com.pririria.hysc.mvp.model.UserArgementModel;

public class DealPresenter extends RxPresenter<IDealContract.ViewCallback> implements IDealContract.ViewPresenter {
    private static DealPresenter sInstance = null;

    private DealPresenter() {
    }

    /**
     * Double-checked locking: the class lock is taken only while the instance is still null, and
     * the second check under it keeps a racing thread from creating another.
     */
    public static DealPresenter getInstance() {
        if (sInstance == null) {
            synchronized (DealPresenter.class) {
                if (sInstance == null) {
                    sInstance = new DealPresenter();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void getDeal() {
        Api.getUserAgreement(new ObserverImp<UserArgementModel>() {
            @Override
            protected void onErr(int code, String msg) {
                // mView can be null when no view is attached at response time; the result is then
                // dropped.
                if (mView != null) {
                    mView.onNetworkError(code, msg);
                }
            }

            @Override
            protected void doNext(UserArgementModel dealBean) {
                UserArgementModel.DataBean data = dealBean.getData();
                if (data != null) {
                    if (mView != null) {
                        mView.onDealLoad(data);
                    }
                } else {
                    if (mView != null) {
                        mView.onEmptyData();
                    }
                }
            }
        });
    }
}
