/*
 * A point sent in uploadLocationBatch and returned by getLocationPath; it has the same fields as
 * LatestLocation.
 */
package galbedex.lib.entity

data class LocationPoint(var lat: Double = 0.0, var lng: Double = 0.0, var address: String? = null, var time: Long = 0)
