package com.dorrivik.ymsh.model;

/**
 * Reply of goods/getStorePrivilegeLink.
 */
public class StorePrivilegeLinkBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
