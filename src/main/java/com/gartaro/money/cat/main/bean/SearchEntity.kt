/*
 * Holds one mutable goods name as a search value, compared by content.
 */
package com.gartaro.money.cat.main.bean

data class SearchEntity(
	var goodsName: String
)
