/*
 * Holds a points history reply as a list of entries, each with display text, an int type code and
 * a creation time string, all read through getters only.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * 积分记录列表；type 0 为充值，1 为消费。
 */
public class PointsModel extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String text;
        private int type;
        private String created_at;

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
