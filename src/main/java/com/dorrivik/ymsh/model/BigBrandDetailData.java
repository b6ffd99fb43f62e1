/*
 * Maps a single brand's details: name, logo, introduction and its goods. Goods reuse the item
 * class of BigBrandGoodsListData, so a change to that class changes this reply too.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of hdk/singleBrandDetail.
 */
public class BigBrandDetailData {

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
        private String brandName;
        private String brandLogo;
        private String brandIntroduce;
        /**
         * The element type is the nested goodsListBean of BigBrandGoodsListData.
         */
        private List<BigBrandGoodsListData.DataBean.RecordsBean.goodsListBean> goodsList;

        public String getBrandName() {
            return brandName;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public String getBrandIntroduce() {
            return brandIntroduce;
        }

        public List<BigBrandGoodsListData.DataBean.RecordsBean.goodsListBean> getGoodsList() {
            return goodsList;
        }
    }
}
