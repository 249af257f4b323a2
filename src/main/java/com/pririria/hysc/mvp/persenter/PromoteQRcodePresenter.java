/*
 * Fetches data for a promotion QR code screen: share content for the token, and the QR code for a
 * given user_uuid. Both requests run on the io scheduler, deliver on the Android main thread and
 * report failures to the same err(code, msg) callback. They share no state and can run in either
 * order.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.PromoteQRcodeContract;
import com.pririria.hysc.mvp.model.PromoteQRcodeModel;
import com.pririria.hysc.mvp.model.ShareModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PromoteQRcodePresenter extends RxPresenter<PromoteQRcodeContract.View> implements PromoteQRcodeContract.Presenter {


    /**
     * Success goes to getshare rather than to a callback ending in Sus like the other request's.
     */
    @Override
    public void getshare_promote_qrcode(String app_token) {
        addSubscribe(
                HttpManager.getHttpService()
                        .getshare_promote_qrcode(app_token)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<ShareModel>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.err(code, msg);
                            }

                            @Override
                            protected void doNext(ShareModel model) {
                                mView.getshare(model);
                            }
                        })
        );
    }

    /**
     * token and user_uuid are sent unchanged; nothing here checks user_uuid for null or empty.
     */
    @Override
    public void getPromoteQRcode(String token, String user_uuid) {
        addSubscribe(
                HttpManager.getHttpService()
                        .getPromoteQRcode(token, user_uuid)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<PromoteQRcodeModel>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.err(code, msg);
                            }

                            @Override
                            protected void doNext(PromoteQRcodeModel model) {
                                mView.getPromoteQRcodeSus(model);
                            }
                        })
        );
    }

}
