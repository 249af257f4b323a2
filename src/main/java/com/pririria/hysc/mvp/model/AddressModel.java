/*
 * Holds the nesting of the region data classes. Only the innermost areasBean has a field, so the
 * outer levels carry no data of their own.
 */
package com.pririria.hysc.mvp.model;

/**
 * 省市区三级地区数据的结构；只有区县一级的条目（cities[].areas[]）被单独用 Gson 解析。
 */
public class AddressModel {


    public static class DataBean {


        public static class CitiesBean {


            public static class areasBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
