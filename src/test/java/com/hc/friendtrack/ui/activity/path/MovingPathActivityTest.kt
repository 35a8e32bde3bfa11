/*
 * Tests the one-day track on MovingPathActivity. Positions are stored on the stub server with
 * timestamps, and the screen is reached through JumpUtils. The AMap behind its MapView is then
 * read for the polyline, the start and end markers and the camera bounds. pick drives the calendar
 * dialog to change the day; it must wait for the loading dialog to close first, so that the latest
 * dialog is the date picker.
 */
package com.hc.friendtrack.ui.activity.path

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.hc.friendtrack.OldApp
import com.hc.friendtrack.R
import com.hc.friendtrack.utils.JumpUtils
import friendtrack.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import top.valvanix.friendtrack.ui.friend.Accounts
import top.valvanix.friendtrack.ui.friend.Accounts.idleUntil
import java.util.Calendar

/** One day's track of a friend: drawn from the oldest point to the newest, another day picked, a day without points. */
@RunWith(RobolectricTestRunner::class)
class MovingPathActivityTest {
    private val me = "13800000001"
    private val friend = "13800000002"

    @Before
    fun setUp() {
        OldApp.reset()
        Accounts.locate(me, friend)
        OldApp.signIn(me)
    }

    /**
     * Builds epoch milliseconds in the default time zone from a 1-based month at the top of hour
     * h. The month has 1 subtracted for Calendar, so m = 3 becomes Calendar month 2. Milliseconds
     * are left as getInstance set them.
     */
    private fun at(y: Int, m: Int, d: Int, h: Int) = Calendar.getInstance().apply { set(y, m - 1, d, h, 0, 0) }.timeInMillis

    private fun open(): Pair<MovingPathActivity, AMap> {
        JumpUtils.goMovingPath(friend)
        val path = OldApp.follow(MovingPathActivity::class.java)
        return path to path.requireViewById<MapView>(R.id.bmapView).map
    }

    @Test
    fun todaysTrackDrawnFromTheOldestPoint() {
        val now = Calendar.getInstance()
        // today(h) is hour h of the current day, so both points fall inside the day the screen
        // shows first.
        val today = { h: Int -> at(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE), h) }
        StubServer.setLocation(friend, 30.50, 114.30, "A", today(1))
        StubServer.setLocation(friend, 30.52, 114.34, "B", today(2))
        val (_, map) = open()
        idleUntil { map.polylines.isNotEmpty() }
        // The line runs from the 1 o'clock point to the 2 o'clock point, oldest first.
        assertEquals(listOf(30.50, 30.52), map.polylines[0].points.map { it.latitude })
        // The start icon marks the oldest point and the end icon the newest. Icons are compared by
        // resource id.
        assertEquals(listOf(R.drawable.ic_start_point to 30.50, R.drawable.ic_end_point to 30.52),
            map.markers.map { it.icon.resourceId to it.position.latitude })
        // The bounds are centred between the two points: (30.50 + 30.52) / 2 = 30.51 and (114.30 +
        // 114.34) / 2 = 114.32.
        assertEquals(30.51, map.cameraBounds.center.latitude, 1e-9)
        assertEquals(114.32, map.cameraBounds.center.longitude, 1e-9)
    }

    @Test
    fun anotherDayPickedDrawsItsTrackAndADayWithoutPointsLeavesTheMapBlank() {
        StubServer.setLocation(friend, 30.1, 114.1, "A", at(2024, 3, 5, 8))
        StubServer.setLocation(friend, 30.2, 114.2, "B", at(2024, 3, 5, 9))
        StubServer.setLocation(friend, 30.3, 114.3, "C", at(2024, 3, 5, 10))
        StubServer.setLocation(friend, 31.0, 115.0, "D", at(2024, 3, 6, 10))
        val (path, map) = open()
        pick(path, 2024, 3, 5)
        idleUntil { map.polylines.isNotEmpty() }
        // Only the three points of the picked day form the line, in time order. The 31.0 point
        // from the following day is left out.
        assertEquals(listOf(30.1, 30.2, 30.3), map.polylines[0].points.map { it.latitude })
        // The date label shows the picked day as year, month and day, zero-padded.
        assertEquals("2024-03-05", path.requireViewById<TextView>(R.id.tvDate).text.toString())

        pick(path, 2024, 3, 4)
        // The day before has no points, so picking it clears both the line and the markers.
        idleUntil { map.polylines.isEmpty() && map.markers.isEmpty() }
        assertEquals("2024-03-04", path.requireViewById<TextView>(R.id.tvDate).text.toString())
    }

    private fun pick(path: MovingPathActivity, y: Int, m: Int, d: Int) {
        // Waits until no dialog is showing. Otherwise the dialog read below could be the loading
        // one.
        idleUntil { !ShadowDialog.getLatestDialog().let { it != null && it.isShowing } } // the loading dialog gone
        path.requireViewById<View>(R.id.ivCalender).performClick()
        val root = ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup
        val views = all(root)
        // Pickers are matched to year, month and day in layout order. The month picker takes the
        // same 1-based month as at.
        views.filterIsInstance<NumberPicker>().zip(listOf(y, m, d)).forEach { (p, v) -> p.value = v }
        // Presses the first Button whose text matches the confirm label.
        views.filterIsInstance<Button>().first { it.text == "确定" }.performClick()
    }

    /**
     * Lists a view and all its descendants in pre-order, with the view itself first.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
}
