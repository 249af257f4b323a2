/*
 * Order creation response. The new order number is read through getData().getOrder_sn(), and
 * getData() is null if the response has no data.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 创建订单的结果，data 带新订单号。
 */
public class CreateModel extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
