/*
 * Holds one page of orders as a list of DataBean. Each DataBean carries an order's serial, numeric
 * status codes, totals kept as text, an optional InvoiceBean and a list of DetailsBean goods
 * lines. The outer bean can only be read, but DataBean and its two nested beans have a setter for
 * every field, so a caller can rebuild or alter an order and its lines after reading it. Getters
 * return the stored references, so changes to a returned list or nested bean change the bean
 * itself. Nothing here checks or converts any value.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * One page of the user's orders. DataBean is also passed between screens as JSON (fastjson), so
 * its fields have setters.
 */
public class OrderListBean extends Base {

    /**
     * Stays null when nothing fills it, so callers must check getData() before iterating; an
     * absent page and an empty page are different cases.
     */
    private List<DataBean> data;

    /**
     * Returns the list itself, not a copy, so adding or removing entries changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Field names follow the response's snake_case keys. A name-based JSON mapper binds by these
     * names, so renaming a field or its getter and setter pair can change which key it maps to.
     */
    public static class DataBean {

        private String sn;
        /**
         * status, pay_method and delivery_status are bare int codes with no constants here; an
         * unfilled value reads as 0, the Java default.
         */
        private int status;
        private int pay_method;
        private int delivery_status;
        /**
         * total and total_consume_points are text, not numbers, so sums or comparisons need
         * parsing first, while a value such as "12.50" keeps its formatting for display.
         */
        private String total;
        private String total_consume_points;
        /**
         * item_total_nums is a separate count; nothing here keeps it equal to the sum of num over
         * details.
         */
        private int item_total_nums;
        private InvoiceBean invoice;
        /**
         * May be null or empty, so a caller that shows the first line's image should check both.
         */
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

        public int getPay_method() {
            return pay_method;
        }

        public void setPay_method(int pay_method) {
            this.pay_method = pay_method;
        }

        public int getDelivery_status() {
            return delivery_status;
        }

        public void setDelivery_status(int delivery_status) {
            this.delivery_status = delivery_status;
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

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public void setInvoice(InvoiceBean invoice) {
            this.invoice = invoice;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * Invoice of the order, null when none was applied for; is_personal 0 is a company.
         */
        public static class InvoiceBean {

            private int is_personal;
            private String name;
            private String tax_no;
            private String email;
            private String mobile;
            private String address;
            private String tel;
            private String bank;
            private String bank_account;
            private String remark;

            public int getIs_personal() {
                return is_personal;
            }

            public void setIs_personal(int is_personal) {
                this.is_personal = is_personal;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTax_no() {
                return tax_no;
            }

            public void setTax_no(String tax_no) {
                this.tax_no = tax_no;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getBank_account() {
                return bank_account;
            }

            public void setBank_account(String bank_account) {
                this.bank_account = bank_account;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * One goods line of the order. price and consume_points are text like the order totals,
         * num is an int count, and all seven fields can be set.
         */
        public static class DetailsBean {

            private int item_id;
            private String img_url;
            private String goods_name;
            private String item_name;
            private int num;
            private String price;
            private String consume_points;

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
        }
    }
}
