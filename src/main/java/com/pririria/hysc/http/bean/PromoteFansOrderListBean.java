package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * One page of a fan's orders; money is the order's commission, status 1 settled into the
 * balance, 0 still waiting.
 */
public class PromoteFansOrderListBean extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sn;
        private String total;
        /**
         * money and total are text as sent; parse them before adding them up.
         */
        private String money;
        /**
         * status reads 0 also when the key is missing, which looks like still waiting.
         */
        private int status;
        private String created_at;

        public String getSn() {
            return sn;
        }

        public String getTotal() {
            return total;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
