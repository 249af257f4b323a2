/*
 * data is a plain list of words, kept in the order the response gives.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * Hot search words.
 */
public class HotSearchBean extends Base {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
