package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * Reasons a refund can be applied for; val is the reason number as text.
 */
public class RefundReasonListBean extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * val is text, while Api.applyRefunds takes reasonType as an int; Integer.parseInt throws
         * on a non-number.
         */
        private String val;

        public String getName() {
            return name;
        }

        public String getVal() {
            return val;
        }
    }
}
