/*
 * Carries user identity, icon, nickname, token and secret strings, plus two expiry values of
 * different types, as one mutable record.
 */
package com.gartaro.money.cat.main.bean

data class QQReturn(
    var userID: String,
    var icon: String,
    var expiresTime: Long,
    var nickname: String,
    var token: String,
    var secretType: String,
    var gender: String,
    var pf: String,
    var pay_token: String,
    var secret: String,
    var iconQzone: String,
    var pfkey: String,
    var expiresIn: Int)
