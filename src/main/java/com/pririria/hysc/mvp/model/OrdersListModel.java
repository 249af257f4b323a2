/*
 * Paged order list response. data holds the orders of one page, and meta.last_page gives the final
 * page number for callers to compare against their current page. Unlike the other models, every
 * field here has a public setter as well as a getter. Each order carries status and delivery
 * status codes, a type, totals as strings, an item count and its item lines.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * 订单列表（分页，meta.last_page 为末页）；也由 fastjson 解析，所以保留公开的 setter。
 */
public class OrdersListModel extends Base {

    private List<DataBean> data;
    /**
     * Carries paging info separately from data, so it can be present even when the page's order
     * list is empty.
     */
    private MetaBean meta;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    /**
     * 一个订单；total 与 total_consume_points 是数字字符串。
     */
    public static class DataBean {

        private String sn;
        /**
         * status and delivery_status are independent codes; both default to 0 when missing.
         */
        private int status;
        private int delivery_status;
        private int type;
        private String total;
        private String total_consume_points;
        /**
         * Item count as sent by the server. It is not computed from details, so it can differ from
         * details.size().
         */
        private int item_total_nums;
        private List<DetailsBean> details;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDelivery_status() {
            return delivery_status;
        }

        public void setDelivery_status(int delivery_status) {
            this.delivery_status = delivery_status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal_consume_points() {
            return total_consume_points;
        }

        public void setTotal_consume_points(String total_consume_points) {
            this.total_consume_points = total_consume_points;
        }

        public int getItem_total_nums() {
            return item_total_nums;
        }

        public void setItem_total_nums(int item_total_nums) {
            this.item_total_nums = item_total_nums;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public static class DetailsBean {

            private int item_id;
            private String goods_name;
            private String img_url;
            private String price;
            private String total_consume_points;
            /**
             * Held as a string, so displaying or summing quantities requires converting it first.
             */
            private String num;

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTotal_consume_points() {
                return total_consume_points;
            }

            public void setTotal_consume_points(String total_consume_points) {
                this.total_consume_points = total_consume_points;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }

    public static class MetaBean {

        /**
         * Defaults to 0 when the response omits it.
         */
        private int last_page;

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }
    }
}
