/*
 * Checks the friend list screen against the stub server, using the Accounts helper to sign
 * accounts in and make them friends. Accounts.reset runs before each test. Each check builds a new
 * FriendsActivity after the server or config changes instead of reusing an earlier one. The gate
 * test fetches the app config through the shared api between the free and the charged screen, so
 * the second screen is built after the client has the new value.
 */
package top.valvanix.friendtrack.ui.friend

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import friendtrack.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import top.valvanix.friendtrack.ui.friend.Accounts.idleUntil
import top.valvanix.friendtrack.ui.pay.PayActivity
import top.valvanix.friendtrack.utils.LocationHelper

/** Friend list: the server's friends with name and masked number; empty list; the paid/free gate on "add". */
@RunWith(RobolectricTestRunner::class)
class FriendsActivityTest {
    @Before
    fun setUp() = Accounts.reset()

    private fun open() = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()

    @Test
    fun friendsListedAndEmptyListShowsItsHint() {
        Accounts.login("13800000001")
        val empty = open()
        val hint = empty.binding.ivEmpty
        idleUntil { hint.visibility == View.VISIBLE }
        // The hint's text is read as the second child of the empty icon's parent, so this check
        // depends on that layout order.
        assertEquals("暂无好友", ((hint.parent as ViewGroup).getChildAt(1) as TextView).text)

        Accounts.locate("13800000001", "13800000002")
        val rv = open().binding.recyclerView
        Accounts.rows(rv, 1)
        val texts = (rv.getChildAt(0) as ViewGroup).let { row -> (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() } }
        // A row holds the friend's name, then the number masked to its first three and last four
        // digits: 13800000002 shows as 138****0002.
        assertEquals(listOf("N02", "138****0002"), texts)
    }

    @Test
    fun addGateOpensTheDialogWhenFreeAndSendsTheUnpaidToPayWhenCharged() {
        Accounts.login("13800000001")
        open().binding.btnAdd.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        StubServer.appConfig.charge = true
        var fetched = false
        // The callback only flags that the fetch finished; the screen built after it is the one
        // expected to send an unpaid user to PayActivity.
        Accounts.api.getAppConfig(LocationHelper.AppConfigCallback { fetched = true })
        idleUntil { fetched }
        val friends = open()
        friends.binding.btnAdd.performClick()
        assertEquals(PayActivity::class.java.name, shadowOf(friends).nextStartedActivity.component!!.className)
    }
}
