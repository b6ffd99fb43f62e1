/*
 * Pairs a uid with search content in one mutable data-class value.
 */
package com.gartaro.money.cat.main.bean

data class SearchInfo(
    var uid: String,
    var content: String
)
