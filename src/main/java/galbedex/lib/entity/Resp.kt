/*
 * The base of every reply: code starts at 0, so a reply without a code is neither successful nor a
 * token failure.
 */
package galbedex.lib.entity

/**
 * The server's reply envelope {"code", "msg", "data"}: 200 success, 401 token invalid, 402 token expired.
 */
open class Resp {
    var code: Int = 0
    var msg: String = ""

    val isSuccessful: Boolean get() = code == 200
    val isTokenInvalid: Boolean get() = code == 401
    val isTokenExpired: Boolean get() = code == 402

    override fun toString() = "${javaClass.simpleName}(code=$code, msg=$msg)"
}
