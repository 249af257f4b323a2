/*
 * Describes the current user's profile reply in two parts: data holds the account and membership
 * level, and meta holds experience progress and an activity flag. Unlike the other reply models
 * here, every nested bean has setters as well as getters, so the same objects can be rebuilt from
 * stored JSON as well as read from the server. Points, discount and experience are kept as
 * strings, so callers must parse them before any arithmetic.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 当前用户资料：data 是用户信息，meta 是会员经验与活动信息。
 * DataBean 与 MetaBean 会用 Gson 和 fastjson 存取为 JSON，所以它们的 getter/setter 都保留。
 */
public class ProfileModel extends Base {

    private DataBean data;
    private MetaBean meta;

    public DataBean getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    /**
     * sex 0 保密，1 男，2 女；wx_user_id 大于 0 表示已绑定微信。
     */
    public static class DataBean {

        private String mobile;
        private String nickname;
        private int sex;
        /**
         * Points arrive as text; parse before comparing or adding, and note that
         * Double.parseDouble throws NumberFormatException on empty text.
         */
        private String points;
        private String created_at;
        /**
         * An int, so an absent field reads as 0, which the class comment's rule takes as not bound
         * to WeChat.
         */
        private int wx_user_id;
        /**
         * Kept as raw text; no date parsing happens in this class.
         */
        private String level_expired_at;
        /**
         * Nested object that stays null unless the reply or stored JSON supplied it, so check it
         * before reading name or discount.
         */
        private LevelBean level;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getWx_user_id() {
            return wx_user_id;
        }

        public void setWx_user_id(int wx_user_id) {
            this.wx_user_id = wx_user_id;
        }

        public String getLevel_expired_at() {
            return level_expired_at;
        }

        public void setLevel_expired_at(String level_expired_at) {
            this.level_expired_at = level_expired_at;
        }

        public LevelBean getLevel() {
            return level;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        /**
         * 会员等级；name 是等级序号的字符串（"1" 到 "4"）。
         */
        public static class LevelBean {

            private String name;
            /**
             * Also text, like the other numeric values here, and needs parsing before use in a
             * price.
             */
            private String discount;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }
        }
    }

    public static class MetaBean {

        /**
         * Both experience values are strings; a progress figure needs both parsed first, e.g. "30"
         * and "120" become 30.0 and 120.0, a ratio of 0.25.
         */
        private LevelExpBean level_exp;
        private ActivityBean activity;

        public LevelExpBean getLevel_exp() {
            return level_exp;
        }

        public void setLevel_exp(LevelExpBean level_exp) {
            this.level_exp = level_exp;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public static class LevelExpBean {

            private String cur_exp;
            private String next_lv_exp;

            public String getCur_exp() {
                return cur_exp;
            }

            public void setCur_exp(String cur_exp) {
                this.cur_exp = cur_exp;
            }

            public String getNext_lv_exp() {
                return next_lv_exp;
            }

            public void setNext_lv_exp(String next_lv_exp) {
                this.next_lv_exp = next_lv_exp;
            }
        }

        /**
         * 加油活动；id 为 0 表示没有活动，visited 为 1 时弹出活动礼包。
         */
        public static class ActivityBean {

            /**
             * An int, so a missing id reads as 0, the same value the class comment treats as no
             * activity.
             */
            private int id;
            /**
             * Defaults to 0 when absent, which is not 1, so no gift popup follows.
             */
            private int visited;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getVisited() {
                return visited;
            }

            public void setVisited(int visited) {
                this.visited = visited;
            }
        }
    }
}
