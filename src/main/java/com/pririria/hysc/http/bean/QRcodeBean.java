package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Mini program QR code as a base64 data URI.
 */
public class QRcodeBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Keeps the data: prefix, which must be removed before Base64 decoding.
         */
        private String base64;

        public String getBase64() {
            return base64;
        }
    }
}
