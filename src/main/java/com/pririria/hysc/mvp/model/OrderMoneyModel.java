/*
 * Response carrying an order's payable total as a string, read via getData().getTotal(); data is
 * null if absent.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 订单应付金额。
 */
public class OrderMoneyModel extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String total;

        public String getTotal() {
            return total;
        }
    }
}
