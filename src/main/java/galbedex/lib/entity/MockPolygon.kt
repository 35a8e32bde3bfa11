/*
 * A polygon belonging to map mapId, whose points are a list of Double lists; every field is
 * nullable.
 */
package galbedex.lib.entity

data class MockPolygon(
    var id: Int? = null,
    var mapId: Int? = null,
    var points: List<List<Double>>? = null,
    var title: String? = null,
    var description: String? = null,
)
