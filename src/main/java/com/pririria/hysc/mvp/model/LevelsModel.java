package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * 可购买的会员等级列表；price 是数字字符串。
 */
public class LevelsModel extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
