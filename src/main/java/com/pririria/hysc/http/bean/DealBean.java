package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * User agreement; content is the address of the agreement image.
 */
public class DealBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is null when the response has no content key.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
