/*
 * Wraps a withdrawal response whose DataBean declares no fields, so getData() only tells whether a
 * data object was present.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Response of a withdrawal request.
 */
public class WithDrawSubmitBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
