package com.dorrivik.ymsh.model;

/**
 * Reply of merchantAppCustom/getPersonalCenterTemplate.
 */
public class PersonalCenterTemplateBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
