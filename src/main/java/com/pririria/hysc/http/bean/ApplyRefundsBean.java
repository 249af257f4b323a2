/*
 * Holds the response to a refund application: the inherited Base part plus one DataBean under
 * data, which carries the refund record. Values are only stored and returned. Nothing here
 * validates, converts or combines them, so any rule on states, amounts or times lives in the code
 * that fills or reads these objects. toString nests the record's own text inside the outer one,
 * giving a single line for logs.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

public class ApplyRefundsBean extends Base{

    /**
     * The single refund record. It stays null until setData is called, and toString then prints
     * data=null rather than failing.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ApplyRefundsBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Flat record of one refund application. Unset int fields read as 0 and unset String fields as
     * null, so these getters alone cannot tell a 0 id or status from a value that was never set.
     */
    public static class DataBean {

        /**
         * Field names keep their underscores as they stand, and each getter and setter name
         * mirrors one of them, so renaming a field means renaming its pair too.
         */
        private int id;
        private String return_no;
        private int customer_id;
        private int customer_order_id;
        private int customer_order_detail_id;
        /**
         * state and status are separate fields with separate accessors, and neither is derived
         * from the other here.
         */
        private int state;
        private int pay_type;
        /**
         * Price and points are kept as text, so no rounding or numeric parsing happens in this
         * class. Callers parse them if they need arithmetic.
         */
        private String apply_price;
        private String apply_points;
        private int status;
        private int is_online_refund;
        private int reason_type;
        private String customer_remark;
        /**
         * imgs is one String here, while the request bean sends a list of uploaded image records.
         * Turning one into the other is left to the caller.
         */
        private String imgs;
        private String reject_remark;
        /**
         * The reject, pass and creation times are plain strings, stored exactly as given with no
         * date parsing.
         */
        private String reject_at;
        private String pass_remark;
        private String pass_at;
        private String created_at;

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

        public int getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public int getCustomer_order_id() {
            return customer_order_id;
        }

        public void setCustomer_order_id(int customer_order_id) {
            this.customer_order_id = customer_order_id;
        }

        public int getCustomer_order_detail_id() {
            return customer_order_detail_id;
        }

        public void setCustomer_order_detail_id(int customer_order_detail_id) {
            this.customer_order_detail_id = customer_order_detail_id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_online_refund() {
            return is_online_refund;
        }

        public void setIs_online_refund(int is_online_refund) {
            this.is_online_refund = is_online_refund;
        }

        public int getReason_type() {
            return reason_type;
        }

        public void setReason_type(int reason_type) {
            this.reason_type = reason_type;
        }

        public String getCustomer_remark() {
            return customer_remark;
        }

        public void setCustomer_remark(String customer_remark) {
            this.customer_remark = customer_remark;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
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

        /**
         * Builds a one-line dump in which String fields are wrapped in single quotes and ints are
         * not. For example, id 5 with return_no R1 starts as DataBean{id=5, return_no='R1', and a
         * null string shows as 'null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", return_no='" + return_no + '\'' +
                    ", customer_id=" + customer_id +
                    ", customer_order_id=" + customer_order_id +
                    ", customer_order_detail_id=" + customer_order_detail_id +
                    ", state=" + state +
                    ", pay_type=" + pay_type +
                    ", apply_price='" + apply_price + '\'' +
                    ", apply_points='" + apply_points + '\'' +
                    ", status=" + status +
                    ", is_online_refund=" + is_online_refund +
                    ", reason_type=" + reason_type +
                    ", customer_remark='" + customer_remark + '\'' +
                    ", imgs='" + imgs + '\'' +
                    ", reject_remark='" + reject_remark + '\'' +
                    ", reject_at='" + reject_at + '\'' +
                    ", pass_remark='" + pass_remark + '\'' +
                    ", pass_at='" + pass_at + '\'' +
                    ", created_at='" + created_at + '\'' +
                    '}';
        }
    }
}
