/*
 * Opens ViewLocationActivity with a latitude and longitude in its extras, once the stub server has
 * supplied app info. It checks that the map fragment's map holds exactly one marker at that
 * latitude and centres its camera on that longitude.
 */
package top.valvanix.friendtrack.ui

import android.content.Intent
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import friendtrack.stubserver.StubServer
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.R

@RunWith(RobolectricTestRunner::class)
class ViewLocationActivityTest {

    @Test
    fun thePointOfTheExtrasIsMarkedOnTheMap() {
        StubServer.start(18080)
        // The activity is built only after app info has been fetched, waiting up to 30 s.
        assertTrue(Launch.run(30_000) { AppUtils.getAppInfo() != null })
        val intent = Intent(RuntimeEnvironment.getApplication(), ViewLocationActivity::class.java)
            .putExtra("latitude", 31.23).putExtra("longitude", 121.47)
        val activity = Robolectric.buildActivity(ViewLocationActivity::class.java, intent).setup().get()
        val map = (activity.supportFragmentManager.findFragmentById(R.id.tencentMapView) as SupportMapFragment).map
        // single() also fails when the map carries more than one marker.
        assertEquals(31.23, map.markers.single().position.latitude, 0.0)
        assertEquals(121.47, map.cameraTarget.longitude, 0.0)
    }
}
