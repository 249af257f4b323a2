package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Result of a social login authorization; openid identifies the user there.
 */
public class SocialAuthInfoBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * openid stays null when the response carries no such key.
         */
        private String openid;

        public String getOpenid() {
            return openid;
        }
    }
}
