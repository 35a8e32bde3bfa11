/*
 * Checks the main screen when the app info lists AMap as the only map. The server is configured
 * before the app info is fetched, and the screen is opened with a location fix. The test checks
 * that no Tencent map fragment exists, that the AMap approval text is shown, and that the location
 * button marks and centres the one position.
 */
package top.valvanix.friendtrack.ui.main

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
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.R

/** The main screen when the app info supports AMap alone (a class of its own: the supported maps are cached for the process). */
@RunWith(RobolectricTestRunner::class)
class AMapMainScreenTest {
    @Test
    fun ownPositionIsMarkedOnAMapWithItsApprovalNumber() {
        // Reset comes first so it cannot undo the map setting made next.
        StubServer.reset()
        StubServer.appInfo.supportMaps = "gaode"
        StubServer.start(18080)
        assertTrue(Launch.run(30_000) { AppUtils.getAppInfo() != null })
        val activity = Launch.mainScreenWithFix()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.tencentMapView))
        // The approval text opens with the AMap provider's name on its own line.
        assertTrue(activity.findViewById<TextView>(R.id.tvNumber)!!.text.startsWith("高德软件有限公司\n"))
        activity.findViewById<View>(R.id.ivLocation)!!.performClick()
        val map = activity.findViewById<TextureMapView>(R.id.aMapView)!!.map
        assertEquals(1, map.markers.size)
        // After the location tap the camera is centred on the fix's latitude.
        assertEquals(30.5, map.cameraTarget.latitude, 0.0)
    }
}
