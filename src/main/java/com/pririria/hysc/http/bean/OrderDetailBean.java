/*
 * Parses one order: data carries its state codes, amounts and times, the delivery address, and one
 * DetailsBean per goods line. State codes are ints whose values are not defined here, and amounts
 * and points are strings. Both the order and each line hold their own totals as sent; nothing here
 * computes them.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * One order with its address and goods lines; amounts are decimal strings.
 */
public class OrderDetailBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String sn;
        /**
         * status, pay_status, pay_method and delivery_status are separate codes; read each one on
         * its own.
         */
        private int status;
        private int pay_status;
        private int pay_method;
        private int delivery_status;
        /**
         * Amounts are decimal strings, so compare them as numbers: as text, "9.00" sorts after
         * "10.00".
         */
        private String price;
        private String total;
        private String total_consume_points;
        /**
         * Both times stay text as sent; paied_at is null when the response leaves it out.
         */
        private String created_at;
        private String paied_at;
        /**
         * A nested object, null when the response has no address.
         */
        private AddressBean address;
        private List<DetailsBean> details;

        public int getId() {
            return id;
        }

        public String getSn() {
            return sn;
        }

        public int getStatus() {
            return status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getPay_method() {
            return pay_method;
        }

        public int getDelivery_status() {
            return delivery_status;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal() {
            return total;
        }

        public String getTotal_consume_points() {
            return total_consume_points;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getPaied_at() {
            return paied_at;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * The address parts are separate strings; join province, city, area and address to show
         * the full line.
         */
        public static class AddressBean {

            private String name;
            private String mobile;
            private String province;
            private String city;
            private String area;
            private String address;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * One goods line; refund is 0 while no after-sale request exists.
         */
        public static class DetailsBean {

            /**
             * goods_id and item_id are separate ids, one for the goods and one for its chosen
             * item.
             */
            private int goods_id;
            private int item_id;
            private int type;
            private String img_url;
            private String goods_name;
            private String item_name;
            /**
             * The quantity of this line; total and total_consume_points come from the response and
             * are not worked out here from num and price.
             */
            private int num;
            private String price;
            private String consume_points;
            private String total;
            private String total_consume_points;
            private int refund;

            public int getGoods_id() {
                return goods_id;
            }

            public int getItem_id() {
                return item_id;
            }

            public int getType() {
                return type;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getItem_name() {
                return item_name;
            }

            public int getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getConsume_points() {
                return consume_points;
            }

            public String getTotal() {
                return total;
            }

            public String getTotal_consume_points() {
                return total_consume_points;
            }

            public int getRefund() {
                return refund;
            }
        }
    }
}
