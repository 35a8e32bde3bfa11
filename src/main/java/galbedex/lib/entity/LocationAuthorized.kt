/*
 * A user entry listed by getLocationAuthorizedList; every field is null by default.
 */
package galbedex.lib.entity

data class LocationAuthorized(
    var id: Int? = null,
    var username: String? = null,
    var nickname: String? = null,
    var figureUrl: String? = null,
)
