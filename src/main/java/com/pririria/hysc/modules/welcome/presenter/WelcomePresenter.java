/*
 * Provides one shared presenter that fetches the user agreement through Api.getUserAgreement and
 * sends the result to whichever view is attached. Non-null data goes to onDealLoad, null data goes
 * to onEmptyData, and a request failure goes to onNetworkError with its code and message. Each
 * callback checks that the view is still set, so a reply that arrives after the view has gone is
 * dropped.
 */
package com.pririria.hysc.modules.welcome.presenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.welcome.interfaces.IWelcomeContract;
import com.pririria.hysc.mvp.model.UserArgementModel;

public class WelcomePresenter extends RxPresenter<IWelcomeContract.ViewCallback> implements IWelcomeContract.ViewPresenter {

    /**
     * The instance is created lazily on the first getInstance call and is shared by every caller,
     * so view attachment is shared as well.
     */
    private static WelcomePresenter sInstance;

    private WelcomePresenter() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating their own instance.
     */
    public static WelcomePresenter getInstance() {
        if (sInstance == null) {
            synchronized (WelcomePresenter.class) {
                if (sInstance == null) {
                    sInstance = new WelcomePresenter();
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
                // The view may already be detached when the request fails; the error is then
                // dropped.
                if (null != mView) {
                    mView.onNetworkError(code, msg);
                }
            }

            @Override
            protected void doNext(UserArgementModel model) {
                // A successful reply can still carry no data object, and that case is reported as
                // empty rather than as loaded.
                UserArgementModel.DataBean data = model.getData();
                if (data != null) {
                    if (null != mView) {
                        mView.onDealLoad(data);
                    }
                } else {
                    if (null != mView) {
                        mView.onEmptyData();
                    }
                }
            }
        });
    }

}
