/*
 * Response model for the category tree. data lists the top-level categories, each with a name and
 * a list of child categories that have an id and a name. All fields have getters only and stay
 * null or 0 when missing.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * 商品分类列表：一级分类带 next 子分类列表，next 为 null 的分类不显示。
 */
public class CategoryBeani extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private List<NextBean> next;

        public String getName() {
            return name;
        }

        public List<NextBean> getNext() {
            return next;
        }

        public static class NextBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
