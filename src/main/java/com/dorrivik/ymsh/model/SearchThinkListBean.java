/*
 * Holds the search-suggestion reply: a code, a message and a data list of DataBean items, each
 * with one kw text field.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of goods/searchGoodsSuggestion: one keyword per item.
 */
public class SearchThinkListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the list itself, null unless set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String kw;

        public String getKw() {
            return kw;
        }
    }
}
