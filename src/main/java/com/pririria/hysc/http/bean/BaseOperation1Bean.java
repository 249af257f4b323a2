package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Result of an edit (PUT) operation; data is null when nothing was changed.
 */
public class BaseOperation1Bean extends Base {

    /**
     * DataBean declares no fields, so only null versus present can be told.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
