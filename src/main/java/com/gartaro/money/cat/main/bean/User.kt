/*
 * Pairs an integer id with a name; equality and hashing use both.
 */
package com.gartaro.money.cat.main.bean

data class User(var id: Int, var name: String)
