/*
 * Wraps the latest-version reply; the version number and the package address both arrive as
 * strings, so any comparison with the installed version needs parsing first.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 最新版本：no 是版本号，url 是安装包地址。
 */
public class VersionsModel extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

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
