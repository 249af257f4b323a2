/*
 * Loads the promotion earnings summary through one shared presenter instance. getInfo sends the
 * token to the API. A non-null data payload is cached in mInfo and passed to onInfo, a failure
 * goes to onNetworkError, and a response without data is dropped with no callback. Callbacks reach
 * the view only while mView is set.
 */
package com.pririria.hysc.modules.share.presenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.PromoteMoneyInfoBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.share.interfaces.IMyShareContract;

public class MySharePresenter
        extends RxPresenter<IMyShareContract.ViewCallback>
        implements IMyShareContract.ViewPresenter {
    private static MySharePresenter sInstance;
    /**
     * Holds the last summary received, and is set even when no view is attached at the moment the
     * response arrives.
     */
    private PromoteMoneyInfoBean.DataBean mInfo;

    private MySharePresenter() {
    }

    public static MySharePresenter getInstance() {
        if (sInstance == null) {
            synchronized (MySharePresenter.class) {
                if (sInstance == null) {
                    sInstance = new MySharePresenter();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void getInfo(String token) {
        Api.getPromoteMoneyInfo(new ObserverImp<PromoteMoneyInfoBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                if (mView != null) ((IMyShareContract.ViewCallback) mView).onNetworkError(errCode, errMsg);
            }

            @Override
            protected void doNext(PromoteMoneyInfoBean bean) {
                PromoteMoneyInfoBean.DataBean data = bean.getData();
                if (data != null) {
                    mInfo = data;
                    if (mView != null) ((IMyShareContract.ViewCallback) mView).onInfo(data);
                }
            }
        }, token);
    }
}
