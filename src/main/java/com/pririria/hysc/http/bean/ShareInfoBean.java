package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * What to share for a goods: a mini program page with a web page fallback.
 */
public class ShareInfoBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Matches the WeChat mini program share fields: userName and path open the page,
         * webpageUrl is the fallback.
         */
        private String userName;
        private String path;
        private String webpageUrl;

        public String getUserName() {
            return userName;
        }

        public String getPath() {
            return path;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }
    }
}
