/*
 * Pairs a message string with an integer code as one mutable value.
 */
package com.gartaro.money.cat.main.bean

data class HeartResult(var message: String,
                       var code: Int)
