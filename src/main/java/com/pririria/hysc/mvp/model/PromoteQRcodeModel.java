/*
 * Wraps a reply carrying one image string under data, with the Base64 payload after the prefix
 * named in the class comment.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 推广小程序码，base64 是 data:image/png;base64, 开头的图片数据。
 */
public class PromoteQRcodeModel extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String base64;

        public String getBase64() {
            return base64;
        }
    }
}
