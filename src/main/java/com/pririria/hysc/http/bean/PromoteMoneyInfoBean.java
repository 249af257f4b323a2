/*
 * Holds the same promotion money summary as PromoteMoneyInfo, but with every figure as a String,
 * so decimal or formatted amounts survive without rounding and no parsing is done here. The
 * figures sit in a nested DataBean under data next to the inherited Base part. toString joins both
 * into one line for logging.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

public class PromoteMoneyInfoBean extends Base {

    /**
     * Null until setData is called, and toString then prints data=null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PromoteMoneyInfoBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Every field is null until set, and each getter returns exactly the text stored, so callers
     * parse it before any arithmetic.
     */
    public static class DataBean {

        private String in_total;
        private String out_total;
        private String waited;
        private String withdraw;
        private String withdraw_total;
        private String yesterday;

        public String getIn_total() {
            return in_total;
        }

        public void setIn_total(String in_total) {
            this.in_total = in_total;
        }

        public String getOut_total() {
            return out_total;
        }

        public void setOut_total(String out_total) {
            this.out_total = out_total;
        }

        public String getWaited() {
            return waited;
        }

        public void setWaited(String waited) {
            this.waited = waited;
        }

        public String getWithdraw() {
            return withdraw;
        }

        public void setWithdraw(String withdraw) {
            this.withdraw = withdraw;
        }

        public String getWithdraw_total() {
            return withdraw_total;
        }

        public void setWithdraw_total(String withdraw_total) {
            this.withdraw_total = withdraw_total;
        }

        public String getYesterday() {
            return yesterday;
        }

        public void setYesterday(String yesterday) {
            this.yesterday = yesterday;
        }

        /**
         * All six figures are quoted: an in_total of 12.00 prints as in_total='12.00', and an
         * unset one prints as 'null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "in_total='" + in_total + '\'' +
                    ", out_total='" + out_total + '\'' +
                    ", waited='" + waited + '\'' +
                    ", withdraw='" + withdraw + '\'' +
                    ", withdraw_total='" + withdraw_total + '\'' +
                    ", yesterday='" + yesterday + '\'' +
                    '}';
        }
    }
}
