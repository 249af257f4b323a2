package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Totals over the sharer's fans.
 */
public class PromoteFansSubTotalBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
