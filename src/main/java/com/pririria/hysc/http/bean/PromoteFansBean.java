package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * One page of the sharer's fans; deep 1 is a direct fan, 2 a fan's fan, money the commission
 * they brought.
 */
public class PromoteFansBean extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Read-only: fields are filled from the JSON by reflection and have no setters.
     */
    public static class DataBean {
        private int id;
        private String nickname;
        /**
         * An absent deep reads as 0, which is neither level.
         */
        private int deep;
        private String created_at;
        /**
         * money is text as sent; created_at is the server's timestamp string and is not parsed
         * here.
         */
        private String money;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getDeep() {
            return deep;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getMoney() {
            return money;
        }
    }
}
