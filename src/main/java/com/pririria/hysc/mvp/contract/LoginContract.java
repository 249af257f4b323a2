/*
 * Pairs a login presenter with its view. Each request method on Presenter has a matching success
 * callback on View, and failures arrive through err, onGetSocialAuthInfoError or
 * onLoginWithSocialAuthError. Phone login and social login both deliver their result as a
 * LoginModel, whose meta holds the token.
 */
package com.pririria.hysc.mvp.contract;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.SocialAuthInfoBean;
import com.pririria.hysc.mvp.model.LoginModel;
import com.pririria.hysc.mvp.model.UserArgementModel;

/**
 * Login screen: phone code login, the user agreement and WeChat/social sign-in.
 */
public interface LoginContract {

    interface View extends BaseContract.BaseView {
        void getCodeSus(Base model);

        void loginSus(LoginModel model);

        void getUserAgreementSus(UserArgementModel model);

        void err(int code, String msg);

        void onSetWechatAuthCode(String code);

        void onGetSocialAuthInfo(@NonNull SocialAuthInfoBean.DataBean dataBean);

        void onGetSocialAuthInfoError(int code, String msg);

        void onLoginWithSocialAuth(@NonNull LoginModel model);

        void onLoginWithSocialAuthError(int code, String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCode(String phone);

        void login(String phone, String code);

        void getUserAgreement();

        void setWechatAuthCode(String code);

        void getSocialAuthInfo(String platform, String authCode);

        void loginWithSocialAuth(String platform, String authCode, String inviteCode, String openId);
    }
}
