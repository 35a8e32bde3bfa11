/*
 * Checks the message list of account 13800000009. Other accounts produce its messages through the
 * shared Accounts api before it signs back in and opens MsgActivity. The test works through the
 * rows in list order: accept, refuse, open a help position, mark a notice read. It then checks the
 * row count after each step and what each side's server state holds afterwards.
 */
package top.valvanix.friendtrack.ui.msg

import android.view.View
import galbedex.lib.entity.LatestLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.ui.ViewLocationActivity
import top.valvanix.friendtrack.ui.friend.Accounts
import top.valvanix.friendtrack.ui.friend.Accounts.api
import top.valvanix.friendtrack.ui.friend.Accounts.ok

/** The other account's messages: types 1, 3, 4, 8 listed; a request accepted or refused; a help opens the position; a notice leaves. */
@RunWith(RobolectricTestRunner::class)
class MsgActivityTest {
    @Before
    fun setUp() = Accounts.reset()

    @Test
    fun requestAcceptedOrRefusedHelpOpensThePositionNoticeLeaves() {
        val me = "13800000009"
        // login returns the account's user id, which the help and delete calls address.
        val meId = Accounts.login(me)
        // Two accounts ask to locate this one; those become the two type-1 rows.
        for (asker in listOf("13800000001", "13800000005")) Accounts.login(asker).also { ok { api.requestLocateFriend(me, it) } }
        Accounts.locate(me, "13800000002", agree = false)
        Accounts.locate(me, "13800000003")
        // The help carries the position 30.5, 114.3, whose longitude is checked when the row is
        // opened.
        Accounts.login("13800000003").also { ok { api.seekHelp(listOf("$meId"), LatestLocation(30.5, 114.3, "江汉路"), it) } }
        Accounts.locate(me, "13800000004")
        Accounts.login("13800000004").also { ok { api.deleteFriend(meId, it) } }
        // Signing back in as this account makes the screen load its messages.
        Accounts.login(me)

        val activity = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        val rv = activity.binding.recyclerView
        Accounts.rows(rv, 5)
        assertEquals(listOf(1, 1, 3, 4, 8), activity.viewModel.messages.value!!.map { it.type })
        // findViewById returns the first matching row, so accept and refuse act on the two
        // requests in list order.
        rv.findViewById<View>(R.id.tvAgree)!!.performClick()
        Accounts.rows(rv, 4)
        rv.findViewById<View>(R.id.tvRefuse)!!.performClick()
        Accounts.rows(rv, 3)
        rv.findViewById<View>(R.id.viewLocationText)!!.performClick()
        val position = shadowOf(activity).nextStartedActivity
        assertEquals(ViewLocationActivity::class.java.name, position.component!!.className)
        assertEquals(114.3, position.getDoubleExtra("longitude", 0.0), 0.0)
        rv.findViewById<View>(R.id.tvMarkAsRead)!!.performClick()
        // Opening the position leaves its row; only marking the notice read removes one, taking
        // the count from 3 to 2.
        Accounts.rows(rv, 2)

        assertEquals(listOf(4, 8), Accounts.unread(me).map { it.type })
        assertTrue(me in Accounts.friends("13800000001"))
        // Refusing 13800000005 leaves it one unread type-3 message, and accepting makes this
        // account a friend of 13800000001.
        assertEquals(3, Accounts.unread("13800000005").single().type)
    }
}
