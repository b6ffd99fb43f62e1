package com.dorrivik.ymsh.model;

/**
 * Reply of goods/listGoodsByMerchantCategory: a page of goods, in the same shape as the other
 * goods-list pages.
 */
public class ListGoodsByMerchantCategoryBean extends GuessLikeGoodsListBean {
}
