/*
 * Handles sign-in. It requests a code for a phone number, logs in with phone and code, and loads
 * the user agreement. A social flow swaps a platform auth code for account data and then logs in
 * with it. The first three methods use the HTTP service with IO and main-thread scheduling through
 * addSubscribe. The social methods go through the Api helper and check that a view is attached
 * before each callback. One shared instance is available through getInstance.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.http.bean.SocialAuthInfoBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.mvp.contract.LoginContract;
import com.pririria.hysc.mvp.model.LoginModel;
import com.pririria.hysc.mvp.model.UserArgementModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Error code used when a social auth reply carries no data, so the view gets an error whose
     * code did not come from the server.
     */
    public static final int DEFAULT_ERROR_CODE = -1;

    /**
     * Created lazily by getInstance. Every caller of getInstance shares this object and its mView
     * field.
     */
    private static LoginPresenter sInstance;

    public static LoginPresenter getInstance() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops a thread that waited on the lock from creating a second instance after
        // another thread already made one.
        if (sInstance == null){
            synchronized (LoginPresenter.class) {
                if (sInstance == null) {
                    sInstance = new LoginPresenter();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void getCode(String phone) {
        addSubscribe(HttpManager.getHttpService().getCode(phone)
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
                        mView.getCodeSus(model);
                    }
                }));
    }

    @Override
    public void login(String phone, String code) {
        // phone and code are sent as given. On success the LoginModel goes to loginSus.
        addSubscribe(HttpManager.getHttpService().login(phone, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<LoginModel>() {

                    @Override
                    protected void doNext(LoginModel model) {
                        mView.loginSus(model);
                    }

                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }
                }));
    }

    @Override
    public void getUserAgreement() {
        // This request needs no token or other argument.
        addSubscribe(HttpManager.getHttpService().getUserAgreement()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<UserArgementModel>() {

                    @Override
                    protected void doNext(UserArgementModel model) {
                        mView.getUserAgreementSus(model);
                    }

                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }
                }));
    }

    /**
     * Sends no request. It passes an auth code obtained elsewhere to the view, and does nothing
     * when no view is attached.
     */
    @Override
    public void setWechatAuthCode(String code) {
        if (mView != null) {
            mView.onSetWechatAuthCode(code);
        }
    }

    @Override
    public void getSocialAuthInfo(String platform, String authCode) {
        Api.getSocialAuthInfo(new ObserverImp<SocialAuthInfoBean>() {
            @Override
            protected void onErr(int code, String message) {
                if (mView != null) {
                    mView.onGetSocialAuthInfoError(code, message);
                }
            }

            @Override
            protected void doNext(SocialAuthInfoBean socialAuthInfoBean) {
                // A successful reply can still lack data. That case becomes an error with
                // DEFAULT_ERROR_CODE and a fixed user-facing message, so an attached view always
                // gets exactly one of its two callbacks.
                SocialAuthInfoBean.DataBean data = socialAuthInfoBean.getData();
                if (data != null) {
                    if (mView != null) {
                        mView.onGetSocialAuthInfo(data);
                    }
                } else {
                    if (mView != null) {
                        mView.onGetSocialAuthInfoError(DEFAULT_ERROR_CODE, "获取授权失败，请稍后再试");
                    }
                }
            }
        }, platform, authCode);
    }

    @Override
    public void loginWithSocialAuth(String platform, String authCode, String inviteCode, String openId) {
        // inviteCode and openId go to the Api helper along with the platform and auth code. The
        // result is a LoginModel, the same type the phone login returns.
        Api.loginWithSocialAuth(new ObserverImp<LoginModel>() {
            @Override
            protected void onErr(int code, String message) {
                if (mView != null) {
                    mView.onLoginWithSocialAuthError(code, message);
                }
            }

            @Override
            protected void doNext(LoginModel login) {
                if (mView != null) {
                    mView.onLoginWithSocialAuth(login);
                }
            }
        }, platform, authCode, inviteCode, openId);
    }
}
