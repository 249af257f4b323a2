/*
 * Holds the WeChat app id passed to WXAPIFactory.createWXAPI in this package.
 */
package com.pririria.hysc.wxapi;

public class WxPayConfig {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

}
