/*
 * Groups a seed string, two integers and a version string into one mutable value.
 */
package com.gartaro.money.cat.main.bean

data class Info(var seed: String,
                var results: Int,
                var page: Int,
                var version: String)
