/*
 * Holds an xcxId and a path string as one mutable data-class value.
 */
package com.gartaro.money.cat.main.bean

data class WeChatMiniProgram(
	var xcxId: String,
	var path: String
)
