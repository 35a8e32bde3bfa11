/*
 * A friend from getFriendList, with the last known location when the reply has one.
 */
package galbedex.lib.entity

data class Friend(
    var id: Int? = null,
    var username: String? = null,
    var nickname: String? = null,
    var figureUrl: String? = null,
    var location: LatestLocation? = null,
)
