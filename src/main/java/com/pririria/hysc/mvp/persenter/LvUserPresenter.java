/*
 * Backs a user account screen. Four methods take a token: they load the logged-in profile, company
 * info and statistics, and log out. These four use the HTTP service with work on the IO scheduler,
 * callbacks on the Android main thread and subscriptions registered through addSubscribe, each
 * forwarding its result to a matching view method. postActivityJoinStatus instead goes through the
 * Api helper and ignores both its result and its errors, so the view is never told the outcome.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.mvp.contract.MeLvContract;
import com.pririria.hysc.mvp.model.GetCompanyModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.StatisticModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LvUserPresenter extends RxPresenter<MeLvContract.View> implements MeLvContract.Presenter {

    @Override
    public void getloginprofile(String token) {
        // Same request as HomePresenter.getloginprofile, with failures routed to
        // getloginprofileErr rather than err.
        addSubscribe(HttpManager.getHttpService().getLoginProfile(token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<ProfileModel>() {

                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.getloginprofileErr(errCode, errMess);
                    }

                    @Override
                    protected void doNext(ProfileModel model) {
                        mView.getloginprofileSus(model);
                    }
                }));
    }
    @Override
    public void toLogout(String token) {
        // Calls the service's exitLogin with the token. The view learns of success through
        // getLogoutSus and gets only a Base reply. This method clears no local login state itself.
        addSubscribe(HttpManager.getHttpService().exitLogin(token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<Base>() {
                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(Base model) {
                        mView.getLogoutSus(model);
                    }
                }));
    }

    @Override
    public void getcompany(String token) {
        // Token-scoped company lookup. The GetCompanyModel goes straight to getcompanySus.
        addSubscribe(HttpManager.getHttpService().getCompany(token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<GetCompanyModel>() {
                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(GetCompanyModel model) {
                        mView.getcompanySus(model);
                    }
                }));
    }

    @Override
    public void getstatistic(String token) {
        addSubscribe(HttpManager.getHttpService().getstatistic(token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<StatisticModel>() {
                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(StatisticModel model) {
                        // The view's success callback has the same name, getstatistic, as this
                        // method.
                        mView.getstatistic(model);
                    }
                }));
    }

    @Override
    public void postActivityJoinStatus(String token, int status) {
        // Both callbacks are empty, so a failed update passes silently and the view gets no
        // confirmation. token and status are passed through as given.
        Api.postActivityJoinStatus(new ObserverImp<BaseOperationBean>() {
            @Override
            protected void doNext(BaseOperationBean baseOperationBean) {}

            @Override
            protected void onErr(int code, String message) {}
        }, token, status);
    }
}
