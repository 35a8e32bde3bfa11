/*
 * Exercises FamilyActivity against the stub server through the OldApp and Accounts helpers. Each
 * test seeds friendships, configuration and sign-ins, opens the fully set-up screen, waits for the
 * RecyclerView to hold the expected rows and then taps. Seeding and signing in come before opening
 * because the list is loaded as the activity is created. Outcomes are read from the dialog
 * Robolectric recorded last, from the next started screen OldApp reports, and from the messages
 * the server holds for a user.
 */
package com.hc.friendtrack.ui.activity.family

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hc.friendtrack.OldApp
import com.hc.friendtrack.R
import com.hc.friendtrack.net.HttpApiService
import com.hc.friendtrack.net.HttpUtils
import com.hc.friendtrack.net.res.SetMyShareLocationRes
import com.hc.friendtrack.utils.JumpUtils
import friendtrack.stubserver.StubServer
import galbedex.lib.entity.OrderData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.ui.friend.Accounts
import top.valvanix.friendtrack.ui.friend.Accounts.idleUntil

/** The old family list: friends from the old API, the sharing check and gate on a tap, adding a friend. */
@RunWith(RobolectricTestRunner::class)
class FamilyActivityTest {
    private val me = "13800000001"
    private val friend = "13800000002"

    @Before
    fun setUp() = OldApp.reset()

    private fun open(): FamilyActivity = Robolectric.buildActivity(FamilyActivity::class.java).setup().get()

    /**
     * Waits through Accounts.rows until the list shows n rows, then returns it so callers can tap
     * a child. Index 0 is the top row.
     */
    private fun rows(family: FamilyActivity, n: Int): RecyclerView =
        family.requireViewById<RecyclerView>(R.id.recyclerview).also { Accounts.rows(it, n) }

    /**
     * Collects the text of every TextView below a view, depth first. This lets a dialog's message
     * be found without knowing its layout ids.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun friendsListedLastFirst() {
        // Two friendships are made in this order, and the expected list puts the later one first.
        Accounts.locate(me, friend)
        Accounts.locate(me, "13800000003")
        OldApp.signIn(me)
        val family = open()
        val rv = rows(family, 2)
        assertEquals(listOf("13800000003", friend), (0 until 2).map { rv.getChildAt(it).requireViewById<TextView>(R.id.tv_name).text.toString() })
    }

    @Test
    fun friendWhoStoppedSharingGetsTheDialogNotTheLocation() {
        Accounts.locate(me, friend)
        OldApp.signIn(friend)
        // Signed in as the friend, this update of his own share setting is what makes him a friend
        // who stopped sharing. It must succeed before the observer taps.
        assertTrue(HttpUtils.getService(HttpApiService::class.java).updateUser(SetMyShareLocationRes(1), "1").isSuccess)
        OldApp.signIn(me)
        rows(open(), 1).getChildAt(0).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("该用户已停止分享位置"))
        // Another half second lets any delayed navigation run. The null that follows therefore
        // shows the tap opened nothing besides the dialog.
        Launch.run(500)
        assertNull(OldApp.nextStarted())
    }

    @Test
    fun freeModeOpensTheLocationAfterTheRewardVideoAndChargeModeSendsTheUnpaidToPay() {
        Accounts.locate(me, friend)
        OldApp.signIn(me)
        // Agreement lets the client fetch app info. The next line waits for it before the screen
        // is opened.
        MyApplication.getInstance().agreePolicy()
        idleUntil { AppUtils.getAppInfo() != null }
        val free = open()
        rows(free, 1).getChildAt(0).performClick()
        // The reward video plays 15 s first; closed then, the friend's location opens
        Launch.run(16_000)
        // Nothing has started after 16 s, so opening the location waits on the close tap.
        assertNull(OldApp.nextStarted())
        // The close button is found by its ad_close tag anywhere in the window. OldApp.follow then
        // expects the location screen to have been started.
        free.window.decorView.findViewWithTag<View>("ad_close").performClick()
        OldApp.follow(FamilyLocationActivity::class.java)

        // Charge mode is set on the server, and the sign-in and opening are repeated so that the
        // new screen starts under that config.
        StubServer.appConfig.charge = true
        OldApp.signIn(me)
        val family = open()
        assertEquals(View.VISIBLE, family.requireViewById<View>(R.id.tv_add_friend).visibility)
        Launch.run(600) // past the click guard
        rows(family, 1).getChildAt(0).performClick()
        Launch.run(1_000)
        // This user has not paid, so the tap leads to the route named JumpUtils.PAY rather than to
        // the location.
        assertTrue(OldApp.wentTo(JumpUtils.PAY, OldApp.nextStarted()))
    }

    @Test
    fun vipAddsAFriendAfterTheChecks() {
        StubServer.appConfig.charge = true
        Accounts.login(me)
        var order: OrderData? = null
        // Places an order through the galbedex client for the signed-in user. Only the OrderData
        // handed back matters, because its id is then marked paid on the server to make this user
        // a VIP.
        Accounts.api.placeOrderByWxPay(1, false, 1, false, false, false, false, object : RespDataCallback<OrderData> {
            override fun onResponse(success: Boolean, code: Int, message: String, data: OrderData?) {
                order = data
            }
        })
        idleUntil { order != null }
        StubServer.payOrder(order!!.orderId)
        // The target number logs in through the client once, then the app is signed in as the
        // paying user for the screen.
        Accounts.login("13800000009")
        OldApp.signIn(me)

        open().requireViewById<View>(R.id.tv_add_friend).performClick()
        // Waits until the latest dialog is the input one holding et_name, since the checks before
        // it finish asynchronously.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.et_name) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<EditText>(R.id.et_name).setText("13800000009")
        dialog.requireViewById<View>(R.id.tv_add_friend).performClick()
        // The result dialog follows the input one, and its text is filled later, hence the second
        // wait on the text.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_add_friend_result) != null }
        val result = ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.tv_add_friend_result)
        idleUntil { result.text.isNotEmpty() }
        assertEquals("好友请求已发送", result.text.toString())
        // The request must be stored on the server as an unread message of type 1 for the target.
        assertTrue(Accounts.unread("13800000009").any { it.type == 1 })
    }
}
