/*
 * Holds a page of refund applications. Each is a read-only summary with codes as ints, amounts and
 * remarks as text, and narrow nested beans for the goods line and the order.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * One page of the user's refund applications.
 */
public class RefundListBean extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Compared with RefundDetailBean.DataBean, it lacks id and the review remarks and times, and
     * it has no setters, so a list entry cannot stand in for a detail record.
     */
    public static class DataBean {

        private String return_no;
        private int state;
        private int status;
        private int pay_type;
        private String apply_price;
        private String apply_points;
        private String reason;
        private String customer_remark;
        private DetailBean detail;
        private OrderBean order;

        public String getReturn_no() {
            return return_no;
        }

        public int getState() {
            return state;
        }

        public int getStatus() {
            return status;
        }

        public int getPay_type() {
            return pay_type;
        }

        public String getApply_price() {
            return apply_price;
        }

        public String getApply_points() {
            return apply_points;
        }

        public String getReason() {
            return reason;
        }

        public String getCustomer_remark() {
            return customer_remark;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public OrderBean getOrder() {
            return order;
        }

        /**
         * Identifies and pictures the goods line only: it has no quantity and no price.
         */
        public static class DetailBean {

            private int item_id;
            private String img_url;
            private String goods_name;
            private String item_name;

            public int getItem_id() {
                return item_id;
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
        }

        /**
         * Holds only the order id, as an int.
         */
        public static class OrderBean {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
