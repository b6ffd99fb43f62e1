package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of goods/getGuessLikeGoodsList and the other goods-list pages (similar, PDD top, JD channel).
 */
public class GuessLikeGoodsListBean {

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
