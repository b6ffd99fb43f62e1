/*
 * Pairs a uid string with a couponUrl string; neither may be null.
 */
package com.gartaro.money.cat.main.bean

data class SearchAuthInfo(
    var uid: String,
    var couponUrl: String
)
