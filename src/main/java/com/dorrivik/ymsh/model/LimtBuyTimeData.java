/*
 * Holds the flash-sale time slots: data is a list rather than an object, with one DataBean per
 * slot giving its time, coupon start and status as text.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of goods/getFlashSaleTime.
 */
public class LimtBuyTimeData {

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
        private String time;
        private String couponStart;
        private String status;

        public String getTime() {
            return time;
        }

        public String getCouponStart() {
            return couponStart;
        }

        public String getStatus() {
            return status;
        }
    }
}
