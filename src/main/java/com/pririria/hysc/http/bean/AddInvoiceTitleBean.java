package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Response of adding an invoice title; data is the saved title.
 */
public class AddInvoiceTitleBean extends Base {

    /**
     * DataBean declares no fields, so only whether data is present can be told.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
