/*
 * Nests one Info with a list of Result entries so both travel together.
 */
package com.gartaro.money.cat.main.bean

data class RandomUserDemo(var info: Info, var results: List<Result>)
