package com.pririria.hysc.wxapi;

/**
 * @desc：微信管理者回调
 *
 */
public interface IWechatManagerCallback {

    /**
     * 微信得到code回调
     */
    void onAuthCodeCallback(String code);
}
