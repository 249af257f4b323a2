package com.pririria.hysc.http.bean;

/**
 * WeChat OAuth access token answer. It has no code/msg envelope, so it does not extend Base.
 */
public class WechatAuthInfoBean {

    private String openid;
    /**
     * unionid stays null when the answer has no such key.
     */
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
