/*
 * Holds the parsed reply of the withdrawal list: a status code and message beside data whose
 * records give each withdrawal's amount, account, status name and creation time. Only getters are
 * shown, so the fields are filled by whatever parses the reply, and data or records stay null when
 * it leaves them out.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of usrWithdraw/withdrawList.
 */
public class WithdrawListBean {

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
            /**
             * Amount and creation time are kept as text, so a caller that adds amounts or sorts by
             * time must parse them first.
             */
            private String amount;
            private String account;
            private String statusName;
            private String createTime;

            public String getAmount() {
                return amount;
            }

            public String getAccount() {
                return account;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
