package galbedex.lib.entity

/**
 * The server's answer to a WeChat auth code: the user's openId in this app, with the WeChat
 * nickname and picture when the server has them.
 */
data class WXAccessToken(
    var accessToken: String? = null,
    var openId: String? = null,
    var nickname: String? = null,
    var figureUrl: String? = null,
)
