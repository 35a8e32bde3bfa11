/*
 * The login reply: user, token holder, free-user flag and login type, any of which may be null.
 */
package galbedex.lib.entity

data class LoginRespData(
    var userInfo: UserInfo? = null,
    var tokenInfo: TokenInfo? = null,
    var isFreeUser: Boolean? = null,
    var loginType: Int? = null,
) {
    data class TokenInfo(var token: String? = null)
}
