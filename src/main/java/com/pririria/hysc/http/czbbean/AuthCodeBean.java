package com.pririria.hysc.http.czbbean;

/**
 * Answer of the oil partner's secret code request; result is the auth code.
 */
public class AuthCodeBean {

    /**
     * No code/msg envelope here; result is null when the key is absent.
     */
    private String result;

    public String getResult() {
        return result;
    }
}
