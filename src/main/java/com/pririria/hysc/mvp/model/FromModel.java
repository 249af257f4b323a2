/*
 * Response model for recharge records. Each entry has display text, an int payment method that
 * defaults to 0 when absent, and the creation time as an unparsed string.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * 充值记录列表；pay_method 1 为微信，2 为支付宝。
 */
public class FromModel extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String text;
        private int pay_method;
        private String created_at;

        public String getText() {
            return text;
        }

        public int getPay_method() {
            return pay_method;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
