package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * One page of the sharer's commission records; text is the amount as shown.
 */
public class PromoteMoneyListBean extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String remark;
        private String created_at;
        /**
         * text is already formatted for display; no numeric amount is carried for sums.
         */
        private String text;

        public String getRemark() {
            return remark;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getText() {
            return text;
        }
    }
}
