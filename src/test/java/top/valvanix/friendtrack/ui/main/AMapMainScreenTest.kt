package top.valvanix.friendtrack.ui.main

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.amap.api.maps.TextureMapView
import friendtrack.stubserver.StubServer
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.R

/** The main screen when the app info supports AMap alone (a class of its own: the supported maps are cached for the process). */
@RunWith(RobolectricTestRunner::class)
class AMapMainScreenTest {
    @Test
    fun ownPositionIsMarkedOnAMapWithItsApprovalNumber() {
        StubServer.reset()
        StubServer.appInfo.supportMaps = "gaode"
        StubServer.start(18080)
        assertTrue(Launch.run(30_000) { AppUtils.getAppInfo() != null })
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        val activity = Launch.mainScreen()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.tencentMapView))
        assertTrue(activity.findViewById<TextView>(R.id.tvNumber)!!.text.startsWith("高德软件有限公司\n"))

        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 30.5; longitude = 114.3 })
        Launch.run(200)
        activity.findViewById<View>(R.id.ivLocation)!!.performClick()
        val map = activity.findViewById<TextureMapView>(R.id.aMapView)!!.map
        assertEquals(1, map.markers.size)
        assertEquals(30.5, map.cameraTarget.latitude, 0.0)
    }
}
