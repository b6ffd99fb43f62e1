package com.gartaro.js.PostInfo

/**
 * Answer to a web page: result code and message.
 */
data class PostInfoResultMsg(
    var result: Int = 0,
    var msg: String = ""
)
