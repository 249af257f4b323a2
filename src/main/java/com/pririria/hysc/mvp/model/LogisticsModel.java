package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 订单物流：快递单号与物流公司。
 */
public class LogisticsModel extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String no;
        private String company;

        public String getNo() {
            return no;
        }

        public String getCompany() {
            return company;
        }
    }
}
