/*
 * Wraps the user agreement reply: one data object holding the agreement text as a single string,
 * read through a getter only.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

/**
 * 用户协议，content 是协议正文。
 */
public class UserArgementModel extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
