package com.dorrivik.ymsh.model;

/**
 * Reply of hdk/getBrandCatList.
 */
public class BigBrandCategoryListData {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
