/*
 * Wraps the WeChat Pay order reply, with the signed parameters nested two levels deep under
 * data.info. Every parameter, the timestamp included, is a string and is returned unchanged, so a
 * caller copying them into a payment request keeps the exact text the server signed. No field is
 * checked or recomputed here.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 微信支付下单结果，data.info 是调起微信支付所需的签名参数。
 */
public class WeiXin_pay_Model extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
