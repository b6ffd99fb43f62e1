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

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /** id: the collection entry (sent back to collect/delete) */
            private String id;
            private String tbGoodsId;
            private String goodsSource;
            private String goodsName;
            private String mainPic;
            private String finalPrice;

            public String getId() {
                return id;
            }

            public String getTbGoodsId() {
                return tbGoodsId;
            }

            public String getGoodsSource() {
                return goodsSource;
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
