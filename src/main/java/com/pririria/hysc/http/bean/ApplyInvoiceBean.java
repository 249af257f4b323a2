/*
 * DataBean declares no fields, so the only thing that can be read is whether data is present.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Response of an invoice application.
 */
public class ApplyInvoiceBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
