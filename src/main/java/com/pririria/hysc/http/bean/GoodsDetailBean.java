/*
 * Parses a goods detail: data holds the goods' own fields, its picture list and its items. meta
 * sits beside data at the top level and gives the address of the description page. Amounts arrive
 * as strings and counts as ints, so callers must convert before doing any arithmetic.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * Goods detail: the goods with its items (specs) in data, the description page in meta.
 */
public class GoodsDetailBean extends Base {

    private DataBean data;
    /**
     * Read with getMeta on the response itself, not through data.
     */
    private MetaBean meta;

    public DataBean getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public static class DataBean {

        private int id;
        private String name;
        private int type;
        /**
         * A single picture address, separate from the images list.
         */
        private String img_url;
        /**
         * A decimal string such as "8.00"; parse it before adding it to a price.
         */
        private String shipping_fee;
        private int sales_volume;
        private List<ImagesBean> images;
        /**
         * Each item carries its own id, prices, points and stock, so a chosen spec is read from
         * here rather than from the goods.
         */
        private List<ItemsBean> items;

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

        public String getShipping_fee() {
            return shipping_fee;
        }

        public int getSales_volume() {
            return sales_volume;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ImagesBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * One item (spec) of the goods; prices and points are decimal strings.
         */
        public static class ItemsBean {

            private int id;
            private String name;
            private String sale_price;
            private String show_price;
            private String consume_points;
            private int stock;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getShow_price() {
                return show_price;
            }

            public String getConsume_points() {
                return consume_points;
            }

            public int getStock() {
                return stock;
            }
        }
    }

    public static class MetaBean {

        /**
         * The page address, held as a string.
         */
        private String desc_html_url;

        public String getDesc_html_url() {
            return desc_html_url;
        }
    }
}
