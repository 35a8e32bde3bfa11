/*
 * Covers the friend-location screen reached through JumpUtils.goFamilyLocation. setUp links the
 * two accounts, stores one position with an address for the friend and signs in as the observer.
 * open routes to the screen and returns it through OldApp.follow. The map is read from the AMap
 * behind the MapView, after waiting until its camera has a target, because the position arrives
 * asynchronously. Deleting is checked from both sides: the location screen finishes, and an
 * already open FamilyActivity shows its empty view.
 */
package com.hc.friendtrack.ui.activity.family

import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.hc.friendtrack.OldApp
import com.hc.friendtrack.R
import com.hc.friendtrack.ui.activity.path.MovingPathActivity
import com.hc.friendtrack.utils.JumpUtils
import friendtrack.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.ui.friend.Accounts
import top.valvanix.friendtrack.ui.friend.Accounts.idleUntil

/** A friend's last position on the satellite map, deleting him (the list reloads), his path and the share. */
@RunWith(RobolectricTestRunner::class)
class FamilyLocationActivityTest {
    private val me = "13800000001"
    private val friend = "13800000002"

    @Before
    fun setUp() {
        OldApp.reset()
        Accounts.locate(me, friend)
        StubServer.setLocation(friend, 30.6, 114.2, "湖北省武汉市江汉路1号")
        OldApp.signIn(me)
    }

    private fun open(): FamilyLocationActivity {
        // OldApp.friendOf builds the friend entry that the route carries as its object extra.
        JumpUtils.goFamilyLocation(OldApp.friendOf(me, friend))
        return OldApp.follow(FamilyLocationActivity::class.java)
    }

    @Test
    fun lastPositionCentredOnTheSatelliteMap() {
        val map = open().requireViewById<MapView>(R.id.bmapView).map
        idleUntil { map.cameraTarget != null }
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.mapType)
        // The coordinates must match the stored position within 1e-9, and the zoom must be exactly
        // 16.
        assertEquals(30.6, map.cameraTarget.latitude, 1e-9)
        assertEquals(114.2, map.cameraTarget.longitude, 1e-9)
        assertEquals(16f, map.cameraZoom)
    }

    @Test
    fun deletingTheFriendEndsTheLinkAndReloadsTheList() {
        // The list is opened first and kept alive, so its reload after the deletion can be
        // observed.
        val family = Robolectric.buildActivity(FamilyActivity::class.java).setup().get()
        Accounts.rows(family.requireViewById(R.id.recyclerview), 1)
        val location = open()
        location.requireViewById<View>(R.id.iv_delete_friend).performClick()
        // Confirms in the dialog Robolectric recorded last, which is the one the delete tap
        // opened.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_comfirm).performClick()
        idleUntil { location.isFinishing }
        idleUntil { family.requireViewById<View>(R.id.ll_empty_data).visibility == View.VISIBLE }
        // The server no longer lists the friend for the observer.
        assertTrue(Accounts.friends(me).isEmpty())
    }

    @Test
    fun pathButtonOpensTheFriendsPathAndShareButtonHisAddress() {
        val location = open()
        // The path button is tapped only after the position has loaded and centred the camera.
        idleUntil { location.requireViewById<MapView>(R.id.bmapView).map.cameraTarget != null }
        location.requireViewById<View>(R.id.iv_location_his).performClick()
        val path = OldApp.follow(MovingPathActivity::class.java)
        assertEquals("$friend 的运动轨迹", path.requireViewById<TextView>(R.id.tv_title).text.toString())

        Launch.run(600) // past the click guard
        location.requireViewById<View>(R.id.iv_share).performClick()
        val share = OldApp.follow(LocationShareActivity::class.java)
        // The share screen shows the same address stored in setUp.
        assertEquals("湖北省武汉市江汉路1号", share.requireViewById<TextView>(R.id.tv_location).text.toString())
    }
}
