package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of goods/searchGoods and the JD/PDD goods lists.
 */
public class SearchGoodsBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
        }
    }
}
