/*
 * Wraps the reply to an image upload: one data object whose id and url the certification screen
 * stores and shows for the slot being filled.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 上传认证图片的结果：图片 id（提交企业认证时回传）与地址。
 */
public class PosimagesModel extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
