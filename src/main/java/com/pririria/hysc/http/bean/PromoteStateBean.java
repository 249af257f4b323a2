/*
 * Holds the sharer's fan count as an int and the earnings as text in one DataBean.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Sharer state: number of fans and money earned.
 */
public class PromoteStateBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Unlike the outer bean, fans and money have setters, so a caller can change the values it
     * shows without a new request.
     */
    public static class DataBean {

        private int fans;
        private String money;

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
