package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Uploaded image; DataBean is sent back as is when applying for a refund.
 */
public class UploadImageBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * No accessors: Gson writes these fields directly when the image is sent back.
         */
        private int id;
        private String url;
    }
}
