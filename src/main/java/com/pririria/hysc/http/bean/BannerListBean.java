/*
 * Holds a list of banners, each with type and status codes, an image whose url is the picture, and
 * arguments carrying goods_id. Nested objects stay null when the response leaves them out, so
 * check image and arguments before reading them.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * Banners of one place; arguments.goods_id points at the goods a banner opens.
 */
public class BannerListBean extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both codes are plain ints; their values are not defined in this class.
         */
        private int type;
        private int status;
        private ImageBean image;
        private ArgumentsBean arguments;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public ImageBean getImage() {
            return image;
        }

        public ArgumentsBean getArguments() {
            return arguments;
        }

        public static class ImageBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class ArgumentsBean {

            private int goods_id;

            public int getGoods_id() {
                return goods_id;
            }
        }
    }
}
