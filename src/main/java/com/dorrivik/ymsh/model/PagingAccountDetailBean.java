/*
 * Holds one page of account detail entries: code and message, then a DataBean with records, each
 * giving a title, an amount and a creation time, all as text.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of usrAccountDetail/pagingAccountDetail.
 */
public class PagingAccountDetailBean {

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
            private String title;
            /**
             * amount is text, so summing entries means parsing each value and handling null.
             */
            private String amount;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
