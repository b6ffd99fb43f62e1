/*
 * Holds one page of collected goods: code and message, then a DataBean with a records list where
 * each item has an id, name, picture and final price.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of collect/listOfCollect.
 */
public class ListOfCollectBean {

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

        /**
         * The list itself is returned, so removing an item after a delete edits this bean's data;
         * it is null unless set.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /** id: the goods, sent back to collect/delete as ids */
            private String id;
            private String goodsName;
            private String mainPic;
            private String finalPrice;

            public String getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getMainPic() {
                return mainPic;
            }

            public String getFinalPrice() {
                return finalPrice;
            }
        }
    }
}
