package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Response of creating an order; data holds the new order number.
 */
public class OrderCreateBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The order number is a string and should not be parsed as a number.
         */
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
