/*
 * Fetches two results for an account screen, each keyed by a token and an int type: getpoints
 * returns a PointsModel and getfrom returns a FromModel. Both run the request on the io scheduler
 * and deliver on the Android main thread. Both register the subscription with addSubscribe and
 * report failures through the shared mView.err.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.Account_detailsContract;
import com.pririria.hysc.mvp.model.FromModel;
import com.pririria.hysc.mvp.model.PointsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Account_detailsPresenter extends RxPresenter<Account_detailsContract.View> implements Account_detailsContract.Presenter {
    @Override
    public void getpoints(String token, int type) {
        // type is passed through unchanged; this presenter gives its values no meaning, so the
        // view chooses them.
        addSubscribe(HttpManager.getHttpService().getpoints(token,type)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ObserverImp<PointsModel>() {
            @Override
            protected void onErr(int code, String message) {
                mView.err(code, message);
            }

            @Override
            protected void doNext(PointsModel pointsModel) {
                mView.getpointsSus(pointsModel);
            }
        })
        );
    }

    @Override
    public void getfrom(String token, int type) {
        // The two methods share no state, so both may be in flight at once and their callbacks can
        // arrive in either order.
        addSubscribe(HttpManager.getHttpService().getfrom(token,type)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ObserverImp<FromModel>() {
            @Override
            protected void onErr(int code, String message) {
                mView.err(code, message);
            }

            @Override
            protected void doNext(FromModel fromModel) {
                mView.getfromSus(fromModel);
            }
        })
        );

    }
}
