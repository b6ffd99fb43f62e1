/*
 * Third-party login result; nick, avatar, city, msg and dhId default to empty strings.
 */
package com.gartaro.money.cat.main.bean

data class ThirdAuthorizeLoginReturn(
	var result: Int,
	var id: String,
	var token: String,
	var nick: String ="",
	var sex: Int,
	var fl: Int,
	var avatar: String ="",
	var city: String ="",
	var msg: String ="" ,
	var dhId: String ="" ,
)
