/*
 * Wraps a single uid string as a mutable, content-compared data-class value.
 */
package com.gartaro.money.cat.main.bean

data class UidInfo(
	var uid: String
)
