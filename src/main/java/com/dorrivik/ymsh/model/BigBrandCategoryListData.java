/*
 * Holds a code, a message and a top-level list of brand categories, each an id and a name as
 * strings.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of hdk/getBrandCatList.
 */
public class BigBrandCategoryListData {

    private int code;
    private String msg;
    /**
     * data is a list at the top level here, not an object.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String catId;
        private String catName;

        public String getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }
    }
}
