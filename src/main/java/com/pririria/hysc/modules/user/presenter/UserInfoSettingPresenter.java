/*
 * Turns the settings screen's requests into Api calls and hands each result to the attached view.
 * Most callbacks first check that a view is still attached. getWechatAuthParam caches its result
 * in mWechatAuthParamDataBean, and getWechatAuthInfo reads the app id from it. For that reason the
 * parameter request must complete before the code exchange. Callers share one process-wide
 * instance from getInstance, so the cached parameters outlive any single screen.
 */
package com.pririria.hysc.modules.user.presenter;

import androidx.annotation.Nullable;

import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.OtherObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.AfterWechatAuthUserInfoBean;
import com.pririria.hysc.http.bean.ProfileEditBean;
import com.pririria.hysc.http.bean.WechatAuthInfoBean;
import com.pririria.hysc.http.bean.WechatAuthParamBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.user.interfaces.IUserInfoSettingContract;
import com.pririria.hysc.utils.ApiUtils;

import java.io.File;

public class UserInfoSettingPresenter extends RxPresenter<IUserInfoSettingContract.ViewCallback>
    implements IUserInfoSettingContract.ViewPresenter {

  /**
   * Standard OAuth 2.0 grant type, sent with the code exchange in getWechatAuthInfo.
   */
  public static final String DEFAULT_GRANT_TYPE = "authorization_code";
  private static UserInfoSettingPresenter sInstance;

  /**
   * Double-checked locking: the outer check avoids locking once the instance exists. The inner
   * check stops two threads that both saw null from each creating an instance.
   */
  public static UserInfoSettingPresenter getInstance(){
    if (sInstance == null){
      synchronized (UserInfoSettingPresenter.class){
        if (sInstance == null){
          sInstance = new UserInfoSettingPresenter();
        }
      }
    }
    return sInstance;
  }

  @Override
  public void setUserProfile(String token, final String alias, final int sex) {
    // On success the view gets back the arguments passed in here; nothing is read from
    // ProfileEditBean.
    Api.setUserProfile(new ObserverImp<ProfileEditBean>() {
      @Override
      protected void onErr(int code, String msg) {
        // The response can arrive after the view has detached, so the error is only reported while
        // one is attached.
        if (UserInfoSettingPresenter.this.mView != null){
          ApiUtils.handleNetworkError(UserInfoSettingPresenter.this.mView, code, msg);
        }
      }
      @Override
      protected void doNext(ProfileEditBean bean) {
        if (UserInfoSettingPresenter.this.mView != null){
          UserInfoSettingPresenter.this.mView.onSetUserProfileCallback(alias, sex);
        }
      }
    }, token, alias, sex);
  }

  @Override
  public void logout(String token) {
    Api.logout(new ObserverImp<Base>() {
      @Override
      protected void onErr(int code, String msg) {
        ApiUtils.handleNetworkError(UserInfoSettingPresenter.this.mView, code, msg);
      }

      @Override
      protected void doNext(Base base) {
        if (UserInfoSettingPresenter.this.mView != null){
          UserInfoSettingPresenter.this.mView.onLogoutCallback();
        }
      }
    }, token);
  }

  @Override
  public void setUserHeadImg(String token, File imageFile) {
  }

  @Override
  public void getWechatAuthParam(String token) {
    Api.getWechatAuthParam(new ObserverImp<WechatAuthParamBean>() {
      @Override
      protected void onErr(int errCode, String errMsg) {
        ApiUtils.handleNetworkError(UserInfoSettingPresenter.this.mView, errCode, errMsg);
      }

      @Override
      protected void doNext(WechatAuthParamBean bean) {
        // Stored even when null. That clears any earlier parameters, so a later getWechatAuthInfo
        // skips its request.
        mWechatAuthParamDataBean = bean.getData();
        if (mWechatAuthParamDataBean != null && UserInfoSettingPresenter.this.mView != null){
          UserInfoSettingPresenter.this.mView.onGetWechatAuthParam(mWechatAuthParamDataBean);
        }
      }
    }, token);
  }

  /**
   * Written by getWechatAuthParam and read by getWechatAuthInfo, which takes its app id from here.
   */
  private WechatAuthParamBean.DataBean mWechatAuthParamDataBean;

  @Override
  public void setWechatAuthInfo(String token, String appId, String authorizationCode) {
    Api.uploadWechatAuth(new ObserverImp<AfterWechatAuthUserInfoBean>() {
      @Override
      protected void onErr(int errCode, String errMsg) {
        // Unlike the other requests, errors here go straight to the view's onNetworkError instead
        // of through ApiUtils.
        if (UserInfoSettingPresenter.this.mView != null){
          UserInfoSettingPresenter.this.mView.onNetworkError(errCode, errMsg);
        }
      }

      @Override
      protected void doNext(AfterWechatAuthUserInfoBean bean) {
        AfterWechatAuthUserInfoBean.DataBean data = bean.getData();
        if (data != null) {
          if (UserInfoSettingPresenter.this.mView != null){
            UserInfoSettingPresenter.this.mView.onSetWechatAuthInfo(data);
          }
        }else {
          if (UserInfoSettingPresenter.this.mView != null){
            UserInfoSettingPresenter.this.mView.onNetworkError(-1, "绑定微信失败");
          }
        }
      }
    }, token, appId, authorizationCode);
  }

  @Override
  public void getWechatAuthInfo(String authorizationCode) {
    // Without cached parameters there is no app id, so the method returns without a request or any
    // callback to the view.
    if (mWechatAuthParamDataBean != null){
      // Exchanges the authorization code using the cached app id, the fixed secret string and the
      // authorization_code grant type.
      Api.getWechatAuthInfo(new OtherObserverImp<WechatAuthInfoBean>() {
        @Override
        protected void onFail(int errCode, String errMsg) {
          if (UserInfoSettingPresenter.this.mView != null){
            UserInfoSettingPresenter.this.mView.onNetworkError(errCode, errMsg);
          }
        }

        @Override
        protected void onSuccess(@Nullable WechatAuthInfoBean bean) {
          // The bean is nullable here. A null result is treated as a failure with code -1,
          // mirroring setWechatAuthInfo.
          if (bean != null) {
            if (UserInfoSettingPresenter.this.mView != null){
              UserInfoSettingPresenter.this.mView.onGetWechatAuthInfo(bean);
            }
          }else {
            if (UserInfoSettingPresenter.this.mView != null){
              UserInfoSettingPresenter.this.mView.onNetworkError(-1, "授权失败");
            }
          }
        }
      }, mWechatAuthParamDataBean.getAppid(), "YOUR_WECHAT_APP_SECRET",
        authorizationCode, DEFAULT_GRANT_TYPE);
    }
  }
}
