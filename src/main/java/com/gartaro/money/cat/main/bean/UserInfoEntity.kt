/*
 * Serializable user record for Java serialization; avatar is its only nullable field.
 */
package com.gartaro.money.cat.main.bean

import java.io.Serializable

data class UserInfoEntity(
	var id: String,
	var sex: Int, //性别
	var avatar: String?, //头像
	var token: String,
	var nick: String,
	var fl: Int,
	var result: Int,
	var dhId: String,
) : Serializable
