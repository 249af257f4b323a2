package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 登录结果，meta 带登录后的 token。
 */
public class LoginModel extends Base {

    private MetaBean meta;

    public MetaBean getMeta() {
        return meta;
    }

    public static class MetaBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
