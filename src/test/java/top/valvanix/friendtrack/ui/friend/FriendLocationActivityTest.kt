/*
 * Tests FriendLocationActivity opened from the friend list's first row. The map centres on the
 * friend's position set on the stub server, the distance stays hidden until the main screen has a
 * fix, and delete needs the confirm dialog. friendOpened creates the friendship, builds
 * FriendsActivity, waits for its row and clicks it. It returns the list screen and the intent the
 * click started, and the tests build the location screen from that intent.
 */
package top.valvanix.friendtrack.ui.friend

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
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

    /**
     * Presses the positive button of the latest dialog; the cast fails if that dialog is not an
     * appcompat AlertDialog.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** A located friend at (30.6, 114.3), opened from the friend list; the list's screen and the intent it started. */
    private fun friendOpened(): Pair<FriendsActivity, Intent> {
        Accounts.locate("13800000001", "13800000002")
        StubServer.setLocation("13800000002", 30.6, 114.3, "江汉路")
        val friends = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        Accounts.rows(friends.binding.recyclerView, 1)
        friends.binding.recyclerView.getChildAt(0).performClick()
        // nextStartedActivity is the intent the row click started; Robolectric records it but does
        // not start it.
        return friends to shadowOf(friends).nextStartedActivity
    }

    @Test
    fun onTheMapDeletedAfterConfirmingAndTheListReloadedAndAGoneFriendRefused() {
        val (friends, intent) = friendOpened()
        val screen = Robolectric.buildActivity(FriendLocationActivity::class.java, intent).setup().get()
        val map = (screen.supportFragmentManager.findFragmentById(R.id.tencentMapView) as SupportMapFragment).map
        assertEquals(30.6, map.cameraTarget.latitude, 1e-9)
        assertEquals(View.GONE, screen.binding.tvDistance.visibility) // my own position is not known

        screen.binding.tvDelete.performClick()
        confirm()
        idleUntil { screen.isFinishing }
        // The list screen is still live and has to reload to empty.
        idleUntil { friends.binding.ivEmpty.visibility == View.VISIBLE }
        // Same intent again: the friendship is gone on the server, so the delete gets the refusal
        // toast and the screen stays open.
        val again = Robolectric.buildActivity(FriendLocationActivity::class.java, intent).setup().get()
        again.binding.tvDelete.performClick()
        assertEquals("好友不存在", toastOf { confirm() })
        assertFalse(again.isFinishing)
    }

    @Test
    fun distanceFromMyPositionOnceTheMainScreenHasAFix() {
        val intent = friendOpened().second
        // The main screen's fix at (30.5, 114.3) supplies my own position.
        Launch.mainScreenWithFix()
        val screen = Robolectric.buildActivity(FriendLocationActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, screen.binding.tvDistance.visibility)
        // 0.1° is about 0.0017453 rad, and 0.0017453 × 6378.137 km ≈ 11.132 km, shown to two
        // decimals.
        assertEquals("距离我：11.13 km", screen.binding.tvDistance.text.toString()) // 0.1° of latitude on a 6378.137 km radius
    }
}
