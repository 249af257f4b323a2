/*
 * Holds the cart as a list of DataBean. Each has its own id, name and price fields plus a nested
 * GoodsBean with the goods' id, name and image. Only num and selected can be changed, so a screen
 * can adjust a quantity or a tick mark in place and read everything else as received.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * Items in the shopping cart; selected is local state of the cart screen.
 */
public class ShoppingCarBean extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private int type;
        /**
         * setNum takes any int; nothing here keeps num between 1 and stock.
         */
        private int num;
        private int stock;
        private String sale_price;
        private String consume_points;
        private String shipping_fee;
        /**
         * Starts false unless filled, so after a reload nothing is selected unless the caller
         * copies the ticks across.
         */
        private boolean selected;
        /**
         * The outer id and name and those inside goods are separate fields; nothing here requires
         * them to match.
         */
        private GoodsBean goods;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStock() {
            return stock;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getConsume_points() {
            return consume_points;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private int id;
            private String name;
            private String img_url;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
