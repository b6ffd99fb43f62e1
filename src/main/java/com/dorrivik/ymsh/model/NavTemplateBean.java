package com.dorrivik.ymsh.model;

/**
 * Reply of merchantAppCustom/getNavTemplate.
 */
public class NavTemplateBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
