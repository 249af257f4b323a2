/*
 * Response model for one order's detail. data holds the order number, amounts as strings, status
 * and method codes, a nested address and the line items. Each line item has its own type, price,
 * points and quantity.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * 订单详情：金额、支付状态、收货地址与商品明细。
 * pay_status 0 待付款，1 支付成功，2 支付失败；pay_method 0 积分，1 微信，2 支付宝。
 */
public class OrderDetailModel extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String sn;
        private String price;
        private String total;
        private String total_consume_points;
        private int pay_status;
        private int pay_method;
        private AddressBean address;
        /**
         * One entry per purchased line; null if the response has none.
         */
        private List<DetailsBean> details;

        public String getSn() {
            return sn;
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

        public int getPay_status() {
            return pay_status;
        }

        public int getPay_method() {
            return pay_method;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * Has the same six string fields as AddressDetailModel.DataBean but is a separate class,
         * so changing one does not change the other.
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
         * num is an int here, whereas the item lines in OrdersListModel keep num as a string, so
         * code that moves values between the two must convert them.
         */
        public static class DetailsBean {

            private int type;
            private String goods_name;
            private String img_url;
            private String price;
            private String consume_points;
            private int num;

            public int getType() {
                return type;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getPrice() {
                return price;
            }

            public String getConsume_points() {
                return consume_points;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
