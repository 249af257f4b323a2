/*
 * Carries the fields sent when applying for a refund, with the chosen images held as a list of
 * upload results. It is a plain holder: setters store what they get and getters return it
 * unchanged.
 */
package com.pririria.hysc.http.bean;

import java.util.List;

public class ApplyRefundsRequestBean {

    private String apply_price;
    private int customer_order_id;
    private String customer_remark;
    private int good_item_id;
    private int pay_type;
    /**
     * reason_type is text here, though the refund record in ApplyRefundsBean keeps it as an int.
     */
    private String reason_type;
    private int state;
    /**
     * The list is stored by reference, so changes the caller makes to it after setImgs are seen
     * through getImgs. A null list is stored as is.
     */
    private List<UploadImageBean.DataBean> imgs;

    public String getApply_price() {
        return apply_price;
    }

    public void setApply_price(String apply_price) {
        this.apply_price = apply_price;
    }

    public int getCustomer_order_id() {
        return customer_order_id;
    }

    public void setCustomer_order_id(int customer_order_id) {
        this.customer_order_id = customer_order_id;
    }

    public String getCustomer_remark() {
        return customer_remark;
    }

    public void setCustomer_remark(String customer_remark) {
        this.customer_remark = customer_remark;
    }

    public int getGood_item_id() {
        return good_item_id;
    }

    public void setGood_item_id(int good_item_id) {
        this.good_item_id = good_item_id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getReason_type() {
        return reason_type;
    }

    public void setReason_type(String reason_type) {
        this.reason_type = reason_type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<UploadImageBean.DataBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<UploadImageBean.DataBean> imgs) {
        this.imgs = imgs;
    }
}
