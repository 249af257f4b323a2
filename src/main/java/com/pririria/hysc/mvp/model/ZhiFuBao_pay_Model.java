/*
 * Wraps the Alipay order reply; data.info is a single string returned unchanged, with no parsing
 * in this class.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 支付宝下单结果，data.info 是交给支付宝 SDK 的订单串。
 */
public class ZhiFuBao_pay_Model extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String info;

        public String getInfo() {
            return info;
        }
    }
}
