/*
 * Holds, read-only, one DataBean of three int counts and a money total kept as text.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Totals over the sharer's fans: direct and second-level fans, their orders and commission.
 */
public class PromoteFansSubTotalBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The counts read 0 when unfilled, so an absent value looks the same as zero.
         */
        private int first;
        private int second;
        private int orders;
        private String money;

        public int getFirst() {
            return first;
        }

        public int getSecond() {
            return second;
        }

        public int getOrders() {
            return orders;
        }

        public String getMoney() {
            return money;
        }
    }
}
