package com.gartaro.js.PostInfo

/**
 * The logged-in user as sent to a web page (getUserInfo). token is the signature of
 * channel + uid + secheme + otoken, otoken the user's own token.
 */
data class PostInfoUserInfo(
    var result: Int = 0,
    var fl: Int = 0,
    var channel: Int = 0,
    var uid: String = "",
    var secheme: String = "",
    var token: String = "",
    var otoken: String = "",
    var sex: Int = 0,
    var nick: String = "",
    var avatar: String = "",
    var province: String = "",
    var birthday: String = "",
    var city: String = ""
)
