package com.pririria.hysc.base;

/**
 * Envelope shared by the shop's responses: code 0 means success, otherwise msg tells why.
 */
public class Base {

    /**
     * Gson fills these fields by name from the response, so renaming a field in any subclass
     * breaks its parsing.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
