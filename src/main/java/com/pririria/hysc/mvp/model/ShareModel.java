/*
 * Wraps mini-program share parameters: a web page address, a user name and a page path, all plain
 * strings read through getters with no setters.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 小程序分享参数。
 */
public class ShareModel extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String webpageUrl;
        private String userName;
        private String path;

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getPath() {
            return path;
        }
    }
}
