/*
 * A route belonging to map mapId, whose points are a list of Double lists; every field is
 * nullable.
 */
package galbedex.lib.entity

data class MockRoute(
    var id: Int? = null,
    var mapId: Int? = null,
    var points: List<List<Double>>? = null,
    var name: String? = null,
    var description: String? = null,
)
