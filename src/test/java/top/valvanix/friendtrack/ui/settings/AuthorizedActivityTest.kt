/*
 * Uses the Accounts helper to make two other users locate the signed-in user, then checks
 * AuthorizedActivity's list against the server. Revoking the first row removes that friendship on
 * the server. Revoking a row whose friendship the server no longer has shows the server's error
 * toast and keeps the row.
 */
package top.valvanix.friendtrack.ui.settings

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.ui.friend.Accounts
import top.valvanix.friendtrack.ui.friend.Accounts.api
import top.valvanix.friendtrack.ui.friend.Accounts.ok
import top.valvanix.friendtrack.ui.friend.Accounts.toastOf

/** Who may locate me: the list; one revoked after confirming, or the server's refusal shown. */
@RunWith(RobolectricTestRunner::class)
class AuthorizedActivityTest {
    @Before
    fun setUp() = Accounts.reset()

    @Test
    fun revokedAfterConfirmingOrTheServersRefusalShown() {
        val me = Accounts.login("13800000009")
        Accounts.locate("13800000001", "13800000009")
        Accounts.locate("13800000002", "13800000009")
        // Signs the located user in again before the activity is built, so the list is read for
        // that user.
        Accounts.login("13800000009")
        val rv = Robolectric.buildActivity(AuthorizedActivity::class.java).setup().get().binding.recyclerView
        Accounts.rows(rv, 2)
        assertEquals("N01", rv.getChildAt(0).findViewById<TextView>(R.id.tvNickname)!!.text.toString())
        fun revoke() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        rv.getChildAt(0).findViewById<TextView>(R.id.tvDelete)!!.performClick()
        revoke()
        Accounts.rows(rv, 1)
        // After the revoke, the first locator has no friends left on the server.
        assertEquals(emptyList<String>(), Accounts.friends("13800000001"))

        Accounts.login("13800000002")
        // The deletion is made as the second locator, so the row still on screen is stale when it
        // is revoked below.
        ok { api.deleteFriend(me, it) } // he stopped locating me first
        Accounts.login("13800000009")
        rv.getChildAt(0).findViewById<TextView>(R.id.tvDelete)!!.performClick()
        assertEquals("好友不存在", toastOf { revoke() })
        // A refused revoke leaves the row in place.
        Accounts.rows(rv, 1)
    }
}
