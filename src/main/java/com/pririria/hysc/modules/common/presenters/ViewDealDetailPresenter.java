/*
 * Process-wide singleton presenter that requests an agreement by id through Api and passes the
 * outcome to every view in the inherited mViewList: an error code and message, the non-null data,
 * or an empty-data notice.
 */
package com.pririria.hysc.modules.common.presenters;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.DealBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.common.interfaces.IViewDealDetailPresenter;

public class ViewDealDetailPresenter extends RxPresenter<IViewDealDetailPresenter.ViewCallback> implements IViewDealDetailPresenter.ViewPresenter {

    private static ViewDealDetailPresenter sInstance = null;
    private ViewDealDetailPresenter(){
    }

    /**
     * Double-checked lazy creation: the outer null check skips the lock once the instance exists,
     * and the inner check under the class lock stops two racing threads from each building one.
     */
    public static ViewDealDetailPresenter getInstance() {
        if (sInstance == null) {
            synchronized (ViewDealDetailPresenter.class) {
                if (sInstance == null) {
                    sInstance = new ViewDealDetailPresenter();
                }
            }
        }
        return sInstance;
    }
    @Override
    public void getAgreement(String id) {
        Api.getAgreement(new ObserverImp<DealBean>() {
            @Override
            protected void onErr(int code, String msg) {
                for (IViewDealDetailPresenter.ViewCallback viewCallback : mViewList) {
                    viewCallback.onNetworkError(code, msg);
                }
            }

            @Override
            protected void doNext(DealBean dealBean) {
                // A response whose data payload is null counts as empty, not as an error, so views
                // get onEmptyData instead of onGetAgreementCallback.
                DealBean.DataBean data = dealBean.getData();
                if (data != null) {
                    for (IViewDealDetailPresenter.ViewCallback viewCallback : mViewList) {
                        viewCallback.onGetAgreementCallback(data);
                    }
                } else {
                    for (IViewDealDetailPresenter.ViewCallback viewCallback : mViewList) {
                        viewCallback.onEmptyData();
                    }
                }
            }
        },id);
    }
}
