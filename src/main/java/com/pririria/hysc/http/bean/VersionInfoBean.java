/*
 * Holds the latest version, read-only, with the version number and the url both kept as text.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Latest app version: version number and download url.
 */
public class VersionInfoBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * no is text, so comparing versions needs parsing; as strings, "1.10" sorts before "1.9".
         */
        private String no;
        private String url;

        public String getNo() {
            return no;
        }

        public String getUrl() {
            return url;
        }
    }
}
