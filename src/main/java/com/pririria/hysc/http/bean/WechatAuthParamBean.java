/*
 * Holds, read-only, the appid and scope used to start a WeChat authorization, both as text.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Parameters for starting a WeChat authorization.
 */
public class WechatAuthParamBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either value may be null when absent, so check both before starting the authorization.
         */
        private String appid;
        private String scope;

        public String getAppid() {
            return appid;
        }

        public String getScope() {
            return scope;
        }
    }
}
