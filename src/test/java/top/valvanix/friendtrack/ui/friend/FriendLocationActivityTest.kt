package top.valvanix.friendtrack.ui.friend

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import friendtrack.stubserver.StubServer
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.ui.friend.Accounts.idleUntil
import top.valvanix.friendtrack.ui.friend.Accounts.toastOf

/** A friend's location: on the map; deleted after confirming and the list reloaded, or the server's refusal shown. */
@RunWith(RobolectricTestRunner::class)
class FriendLocationActivityTest {
    @Before
    fun setUp() = Accounts.reset()

    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun onTheMapDeletedAfterConfirmingAndTheListReloadedAndAGoneFriendRefused() {
        Accounts.locate("13800000001", "13800000002")
        StubServer.setLocation("13800000002", 30.6, 114.3, "江汉路")
        val friends = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        Accounts.rows(friends.binding.recyclerView, 1)
        friends.binding.recyclerView.getChildAt(0).performClick()
        val intent = shadowOf(friends).nextStartedActivity
        val screen = Robolectric.buildActivity(FriendLocationActivity::class.java, intent).setup().get()
        val map = (screen.supportFragmentManager.findFragmentById(R.id.tencentMapView) as SupportMapFragment).map
        assertEquals(30.6, map.cameraTarget.latitude, 1e-9)
        assertEquals(View.GONE, screen.binding.tvDistance.visibility) // my own position is not known

        screen.binding.tvDelete.performClick()
        confirm()
        idleUntil { screen.isFinishing }
        idleUntil { friends.binding.ivEmpty.visibility == View.VISIBLE }
        val again = Robolectric.buildActivity(FriendLocationActivity::class.java, intent).setup().get()
        again.binding.tvDelete.performClick()
        assertEquals("好友不存在", toastOf { confirm() })
        assertFalse(again.isFinishing)
    }

    @Test
    fun distanceFromMyPositionOnceTheMainScreenHasAFix() {
        Accounts.locate("13800000001", "13800000002")
        StubServer.setLocation("13800000002", 30.6, 114.3, "江汉路")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        val main = Launch.mainScreen()
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 30.5; longitude = 114.3 })
        idleUntil { main.getLocationService()?.getLastMapLocation() != null }

        val friends = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        Accounts.rows(friends.binding.recyclerView, 1)
        friends.binding.recyclerView.getChildAt(0).performClick()
        val screen = Robolectric.buildActivity(FriendLocationActivity::class.java, shadowOf(friends).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, screen.binding.tvDistance.visibility)
        assertEquals("距离我：11.13 km", screen.binding.tvDistance.text.toString()) // 0.1° of latitude on a 6378.137 km radius
    }
}
