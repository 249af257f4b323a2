package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Response of binding a WeChat account to the user; a missing data counts as failure.
 */
public class AfterWechatAuthUserInfoBean extends Base {

    /**
     * DataBean declares no fields, so success can be judged only by data being non-null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
