package com.gartaro.money.cat.main.bean

//默认返回值
data class DefaultResult(
    var msg: String,
    var result: Int
)
