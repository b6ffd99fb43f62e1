/*
 * Holds only a top-level list of brands, each with a name, a logo and an id; like
 * BigBrandGoodsListData, it has no code or msg.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of hdk/getBrandInfoList.
 */
public class BigBrandInfoListData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String brandName;
        private String brandLogo;

        public String getBrandName() {
            return brandName;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        /**
         * The field is declared after the getters above; field order does not affect parsing.
         */
        private String brandId;

        public String getBrandId() {
            return brandId;
        }
    }
}
