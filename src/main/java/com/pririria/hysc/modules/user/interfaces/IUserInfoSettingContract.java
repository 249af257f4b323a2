/*
 * Pairs the requests that the settings presenter accepts with the callbacks it answers through. In
 * the presenter shown, each successful request leads to its matching callback. Failures go to the
 * network-error handling in BaseAuthView. getWechatAuthInfo depends on getWechatAuthParam having
 * succeeded first, because it reuses the app id from that result.
 */
package com.pririria.hysc.modules.user.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.AfterWechatAuthUserInfoBean;
import com.pririria.hysc.http.bean.WechatAuthInfoBean;
import com.pririria.hysc.http.bean.WechatAuthParamBean;

import java.io.File;

public interface IUserInfoSettingContract extends BaseContract {
  interface ViewCallback extends BaseAuthView {

    /**
     * Receives the alias and sex that were submitted, as echoed by the presenter, not values read
     * back from the response.
     */
    void onSetUserProfileCallback(String alias, int sex);

    void onLogoutCallback();

    /**
     * 设置头像结果
     */
    void onSetUserHeadImg();

    /**
     * 微信授权参数结果
     * @param itemBean
     */
    void onGetWechatAuthParam(@NonNull WechatAuthParamBean.DataBean itemBean);

    /**
     * 执行后端服务器授权结果
     * @param itemBean
     */
    void onSetWechatAuthInfo(@NonNull AfterWechatAuthUserInfoBean.DataBean itemBean);

    /**
     * 执行微信服务器授权结果
     * @param itemBean
     */
    void onGetWechatAuthInfo(@NonNull WechatAuthInfoBean itemBean);
  }

  interface ViewPresenter extends BasePresenter<ViewCallback> {
    /**
     * The token is forwarded unchanged to each request and identifies the signed-in user to the
     * server.
     */
    void setUserProfile(String token, String nickName, int sex);

    void logout(String token);
    /**
     * 更新用户头像
     * @param token
     * @param file
     */
    void setUserHeadImg(String token, File file);

    /**
     * 获取用户微信授权参数
     */
    void getWechatAuthParam(String token);

    /**
     * 执行后端服务器授权
     */
    void setWechatAuthInfo(String token, String appId, String authorizationCode);

    /**
     * 执行微信服务器授权
     */
    void getWechatAuthInfo(String code);
  }
}
