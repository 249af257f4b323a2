/*
 * Holds the promotion commission withdrawal summary next to the inherited Base part, with the
 * figures in a nested DataBean under data. Five of the six figures are ints and only
 * withdraw_total is text, while PromoteMoneyInfoBean carries the same six names all as Strings.
 * Nothing is computed here, so the totals are not checked against each other.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * 推广佣金 提现信息
 */
public class PromoteMoneyInfo extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PromoteMoneyInfo{" +
                "data=" + data +
                '}';
    }

    /**
     * Unset int figures read as 0, so to callers a missing value looks the same as a real zero.
     */
    public static class DataBean {

        private int in_total;
        private int out_total;
        private int waited;
        private int withdraw;
        /**
         * Kept as a String, so it can carry decimals or formatting that the int figures cannot
         * hold.
         */
        private String withdraw_total;
        private int yesterday;

        public int getIn_total() {
            return in_total;
        }

        public void setIn_total(int in_total) {
            this.in_total = in_total;
        }

        public int getOut_total() {
            return out_total;
        }

        public void setOut_total(int out_total) {
            this.out_total = out_total;
        }

        public int getWaited() {
            return waited;
        }

        public void setWaited(int waited) {
            this.waited = waited;
        }

        public int getWithdraw() {
            return withdraw;
        }

        public void setWithdraw(int withdraw) {
            this.withdraw = withdraw;
        }

        public String getWithdraw_total() {
            return withdraw_total;
        }

        public void setWithdraw_total(String withdraw_total) {
            this.withdraw_total = withdraw_total;
        }

        public int getYesterday() {
            return yesterday;
        }

        public void setYesterday(int yesterday) {
            this.yesterday = yesterday;
        }

        /**
         * Prints the ints bare and withdraw_total in single quotes, e.g. DataBean{in_total=10,
         * out_total=4, waited=0, withdraw=2, withdraw_total='3.50', yesterday=0}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "in_total=" + in_total +
                    ", out_total=" + out_total +
                    ", waited=" + waited +
                    ", withdraw=" + withdraw +
                    ", withdraw_total='" + withdraw_total + '\'' +
                    ", yesterday=" + yesterday +
                    '}';
        }
    }
}
