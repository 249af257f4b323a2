/*
 * Holds a return order record, read-only: status as an int code, the carrier and tracking number,
 * the user's contact name and phone, and review remarks and times as text.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Return order of a refund application, with the parcel sent back by the user.
 */
public class RefundOrderDetailBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * status is its own int code; nothing here ties it to RefundDetailBean's status values.
         */
        private int status;
        private String express;
        private String express_no;
        private String consignee_realname;
        private String consignee_telphone;
        /**
         * The review pairs and created_at are plain text and are never parsed here.
         */
        private String reject_remark;
        private String reject_at;
        private String pass_remark;
        private String pass_at;
        private String created_at;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getExpress() {
            return express;
        }

        public String getExpress_no() {
            return express_no;
        }

        public String getConsignee_realname() {
            return consignee_realname;
        }

        public String getConsignee_telphone() {
            return consignee_telphone;
        }

        public String getReject_remark() {
            return reject_remark;
        }

        public String getReject_at() {
            return reject_at;
        }

        public String getPass_remark() {
            return pass_remark;
        }

        public String getPass_at() {
            return pass_at;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
