package galbedex.lib.entity

/** vipExpires: the VIP end time in ms, null or past when not VIP. */
data class UserInfo(
    var id: Int? = null,
    var username: String? = null,
    var nickname: String? = null,
    var figureUrl: String? = null,
    var vipExpires: Long? = null,
)
