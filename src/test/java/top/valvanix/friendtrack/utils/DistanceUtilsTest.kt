/*
 * Checks calculateDistance in meters for one degree of longitude along the equator.
 */
package top.valvanix.friendtrack.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class DistanceUtilsTest {

    @Test
    fun oneDegreeOfLongitudeOnTheEquator() {
        // 2π × 6378.137 km / 360, rounded to 0.1 m
        assertEquals(111319.5, DistanceUtils.calculateDistance(114.0, 0.0, 115.0, 0.0), 1e-6)
    }
}
