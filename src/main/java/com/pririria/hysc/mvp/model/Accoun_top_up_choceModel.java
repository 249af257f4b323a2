/*
 * Response model for top-up tiers. It has getters only, so data and each tier's fields are filled
 * by a reflection-based JSON parser and are null where the response omits them.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * 充值档位列表：每项的 price（金额）与 points（赠送积分）是数字字符串，key 是下单时提交的档位标识。
 */
public class Accoun_top_up_choceModel extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String key;
        private String price;
        private String points;

        public String getKey() {
            return key;
        }

        public String getPrice() {
            return price;
        }

        public String getPoints() {
            return points;
        }
    }
}
