/*
 * Holds a single mutable integer flag named updateToken.
 */
package com.gartaro.money.cat.main.bean

data class GetUserInfo(var updateToken :Int)
