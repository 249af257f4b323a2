/*
 * Lists the user's saved invoice titles. Each has an id, a type and a primary flag as ints, and
 * its name, tax number, contact details and bank details as strings.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * Invoice titles of the user; type 1 is a company, primary 1 the default title.
 */
public class InvoiceTitleListBean extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int type;
        private String name;
        /**
         * String fields stay null when the response leaves them out, so check them before showing.
         */
        private String tax_no;
        private String email;
        private String mobile;
        private String address;
        private String tel;
        private String bank;
        private String bank_account;
        /**
         * An int, not a boolean: compare it with 1 to find the default title.
         */
        private int primary;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getTax_no() {
            return tax_no;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getBank() {
            return bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public int getPrimary() {
            return primary;
        }
    }
}
