/*
 * Response model for a goods list. Each entry holds an id, name, type code and image URL, plus
 * price and points as strings that callers must parse before doing arithmetic. Numeric fields
 * default to 0 and strings to null when the response omits them.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * 商品列表；type 0 现金，2 积分，3 积分加现金。
 */
public class GoodListModel extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private int type;
        private String img_url;
        private String sale_price;
        private String consume_points;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getConsume_points() {
            return consume_points;
        }
    }
}
