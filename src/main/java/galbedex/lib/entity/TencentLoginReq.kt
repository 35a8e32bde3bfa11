/*
 * The body for loginByWeiXin and loginByQQ; charge defaults to false and every other field to
 * null.
 */
package galbedex.lib.entity

data class TencentLoginReq(
    var openId: String? = null,
    var nickname: String? = null,
    var figureUrl: String? = null,
    var address: String? = null,
    var charge: Boolean = false,
)
