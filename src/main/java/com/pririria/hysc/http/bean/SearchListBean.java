/*
 * Holds a page of goods summaries, read-only, with id, type and sales_volume as ints and name,
 * image, price and points as text.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * One page of goods from a search or a category; type 0 money, 2 points, 3 both.
 */
public class SearchListBean extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private int type;
        private String img_url;
        /**
         * Prices and points stay as text for display. Both fields exist whatever type is, so the
         * caller picks which one to show.
         */
        private String sale_price;
        private String consume_points;
        private int sales_volume;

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

        public int getSales_volume() {
            return sales_volume;
        }
    }
}
