/*
 * Response model for one shipping address. Its six address fields are strings read only through
 * getters and are null when the response leaves them out. Province, city and area are stored
 * separately from the street-level address.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 单个收货地址的详情，编辑地址时回填表单。
 */
public class AddressDetailModel extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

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
}
