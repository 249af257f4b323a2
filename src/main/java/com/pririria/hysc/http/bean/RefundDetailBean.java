/*
 * Holds one refund application as a single DataBean, which nests the goods line it concerns
 * (DetailBean) and a small slice of its order (OrderBean). Every field at every level has a getter
 * and a setter, and getters return the stored objects, so changes made through a returned
 * DetailBean or OrderBean alter this record. Codes stay as ints, and amounts, remarks and times
 * stay as text. Nothing here checks that a code is in range or that the fields agree with one
 * another.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * One refund application with its goods line and order. DataBean is also passed between screens
 * as JSON (fastjson), so its fields have setters.
 */
public class RefundDetailBean extends Base {

    /**
     * Null when nothing fills it; check it before reading the nested record.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * state: 0 refund, 1 return, 2 exchange; status: -2 cancelled, -1 rejected, 0 under review,
     * 1 passed, 2 closed; pay_type: 1 money, 0 points.
     */
    public static class DataBean {

        /**
         * id is an int while return_no is text; they are separate fields and nothing here links
         * them.
         */
        private int id;
        private String return_no;
        private int state;
        private int status;
        private int pay_type;
        /**
         * Both amounts are kept as text, and nothing here clears the one that pay_type does not
         * use, so read the field that matches pay_type.
         */
        private String apply_price;
        private String apply_points;
        private String reason;
        private String customer_remark;
        /**
         * The reject_* and pass_* pairs are independent text fields; nothing here stops both pairs
         * from being set at once.
         */
        private String reject_remark;
        private String reject_at;
        private String pass_remark;
        private String pass_at;
        /**
         * Times are plain strings and are never parsed here.
         */
        private String created_at;
        /**
         * This is a different class from RefundListBean's DetailBean and from OrderListBean's
         * DetailsBean, even where the fields match, so moving a line between them means copying it
         * field by field.
         */
        private DetailBean detail;
        private OrderBean order;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReturn_no() {
            return return_no;
        }

        public void setReturn_no(String return_no) {
            this.return_no = return_no;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public String getApply_price() {
            return apply_price;
        }

        public void setApply_price(String apply_price) {
            this.apply_price = apply_price;
        }

        public String getApply_points() {
            return apply_points;
        }

        public void setApply_points(String apply_points) {
            this.apply_points = apply_points;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getCustomer_remark() {
            return customer_remark;
        }

        public void setCustomer_remark(String customer_remark) {
            this.customer_remark = customer_remark;
        }

        public String getReject_remark() {
            return reject_remark;
        }

        public void setReject_remark(String reject_remark) {
            this.reject_remark = reject_remark;
        }

        public String getReject_at() {
            return reject_at;
        }

        public void setReject_at(String reject_at) {
            this.reject_at = reject_at;
        }

        public String getPass_remark() {
            return pass_remark;
        }

        public void setPass_remark(String pass_remark) {
            this.pass_remark = pass_remark;
        }

        public String getPass_at() {
            return pass_at;
        }

        public void setPass_at(String pass_at) {
            this.pass_at = pass_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Adds total and total_consume_points to the seven per-line fields; every money and points
         * value is text.
         */
        public static class DetailBean {

            private int item_id;
            private String img_url;
            private String goods_name;
            private String item_name;
            private int num;
            private String price;
            private String consume_points;
            private String total;
            private String total_consume_points;

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getConsume_points() {
                return consume_points;
            }

            public void setConsume_points(String consume_points) {
                this.consume_points = consume_points;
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
        }

        /**
         * Carries only the order's id and pay_method; pay_method is an int code, separate from the
         * refund's own pay_type.
         */
        public static class OrderBean {

            private int id;
            private int pay_method;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPay_method() {
                return pay_method;
            }

            public void setPay_method(int pay_method) {
                this.pay_method = pay_method;
            }
        }
    }
}
