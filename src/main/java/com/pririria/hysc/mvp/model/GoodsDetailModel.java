/*
 * Response model for a product detail page, with two parts read separately: data for the product
 * and meta for the description page URL. The product carries overall stock and sales volume plus a
 * list of items. Each item has its own type, prices and stock, so per-item values can differ from
 * the product's. Images are wrapped objects that hold only a URL.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * 商品详情：data 是商品与规格（items）、轮播图（images），meta 带详情页地址。
 * 价格与积分是数字字符串。
 */
public class GoodsDetailModel extends Base {

    private DataBean data;
    private MetaBean meta;

    public DataBean getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public static class DataBean {

        private String name;
        private int type;
        private String shipping_fee;
        private int sales_volume;
        private int stock;
        /**
         * items and images are null when the response omits them, so callers that iterate over
         * either list need a null check.
         */
        private List<ItemsBean> items;
        private List<ImagesBean> images;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public int getSales_volume() {
            return sales_volume;
        }

        public int getStock() {
            return stock;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        /**
         * One purchasable variant. sale_price and show_price are separate strings, and stock here
         * is the variant's own count, separate from the product-level stock.
         */
        public static class ItemsBean {

            private int id;
            private String name;
            private int type;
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

            public int getType() {
                return type;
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

        public static class ImagesBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Kept outside DataBean, so getMeta can return a value while getData is null, and the reverse.
     */
    public static class MetaBean {

        private String desc_html_url;

        public String getDesc_html_url() {
            return desc_html_url;
        }
    }
}
