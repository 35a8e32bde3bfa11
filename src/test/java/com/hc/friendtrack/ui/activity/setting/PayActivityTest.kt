/*
 * Runs PayActivity against the stub server on port 18080, with the WeChat and Alipay app objects
 * set to pay or not. It follows an order from the confirm tap to the polling that ends the screen.
 * payScreen signs in and waits for three products. order taps confirm and waits for the server to
 * record a new order id, which it returns so a test can mark it paid with StubServer.payOrder. A
 * showing dialog is taken as polling under way, and the screen finishing as the server having
 * answered paid.
 */
package com.hc.friendtrack.ui.activity.setting

import android.view.View
import com.alipay.sdk.standin.AlipayApp
import com.hc.friendtrack.APPConfig
import com.hc.friendtrack.OldSignIn
import com.hc.friendtrack.R
import com.hc.friendtrack.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.standin.WeChatApp
import friendtrack.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.Launch
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PayActivityTest {
    @Before
    fun server() {
        // reset runs after start in every test, so each test begins from the server's initial
        // state on the fixed port.
        StubServer.start(18080)
        StubServer.reset()
    }

    @After
    fun nobodyPays() {
        // The userPays flags are global, so both are switched off after each test to keep them out
        // of the next.
        WeChatApp.userPays = false
        AlipayApp.userPays = false
    }

    private fun payScreen(): PayActivity {
        OldSignIn.signIn()
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        // Waits up to 30 s for the product list to hold exactly three items before anything is
        // confirmed.
        assertTrue(Launch.run(30_000) { pay.recyclerview.adapter!!.itemCount == 3 })
        return pay
    }

    /** Confirms the selected product and waits for its order. */
    private fun order(pay: PayActivity): String {
        // The last id is remembered first, so the wait can tell a new order from one placed
        // earlier in the same test.
        val last = StubServer.lastOrderId()
        pay.findViewById<View>(R.id.tv_comfirm)!!.performClick()
        assertTrue(Launch.run(30_000) { StubServer.lastOrderId() != last })
        return StubServer.lastOrderId()
    }

    private fun waiting() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun weChatPaidAnswerPollsUntilTheServerHasTheOrderPaid() {
        WeChatApp.userPays = true
        val pay = payScreen()
        val token = APPConfig.getToken()
        val orderId = order(pay)
        // WeChat answers at the app's .wxapi.WXPayEntryActivity, the old pay result entry.
        var answer: android.content.Intent? = null
        // Keeps the first activity the application starts, which is WeChat's answer addressed to
        // the app's pay entry.
        assertTrue(Launch.run(10_000) { shadowOf(Launch.app).nextStartedActivity?.also { answer = it } != null })
        assertEquals("top.valvanix.friendtrack.wxapi.WXPayEntryActivity", answer!!.component!!.className)
        // The answered class resolves through an activity alias to WXPayEntryActivity, so the
        // answer reaches it even though the names differ.
        assertEquals(WXPayEntryActivity::class.java.name, Launch.app.packageManager.resolveActivity(answer!!, 0)!!.activityInfo.targetActivity)
        // Starting the entry activity with that intent is what begins the polling that the waiting
        // dialog shows.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup()
        assertTrue(Launch.run(5_000) { waiting() })
        Launch.run(2_000)
        // After 2 more seconds of polling the screen is still open, because the server has the
        // order unpaid.
        assertFalse(pay.isFinishing) // still unpaid on the server
        StubServer.payOrder(orderId)
        // Once the order is paid on the server, polling finishes the screen within 15 s and the
        // dialog is gone.
        assertTrue(Launch.run(15_000) { pay.isFinishing })
        assertFalse(waiting())
        assertTrue(APPConfig.getToken() != token) // signed in again
    }

    @Test
    fun alipayCancelledOrUnpaidLeavesTheScreenOpen() {
        // With WeChat support off, the confirm tap pays through Alipay.
        StubServer.appConfig.supportWxPay = false
        val pay = payScreen()
        order(pay)
        assertTrue(Launch.run(10_000) { ShadowToast.showedToast("用户取消") })

        // Alipay's side pays, but the server never hears of it: polling gives up after about 11 s.
        AlipayApp.userPays = true
        order(pay)
        assertTrue(Launch.run(5_000) { waiting() })
        // The wait allows 20 s for polling to stop on its own while the order stays unpaid, and
        // the screen stays open.
        assertTrue(Launch.run(20_000) { !waiting() })
        assertFalse(pay.isFinishing)
        // A second payment polls again and ends once the server has it paid.
        val second = order(pay)
        assertTrue(Launch.run(5_000) { waiting() })
        StubServer.payOrder(second)
        assertTrue(Launch.run(15_000) { pay.isFinishing })
    }

    @Test
    fun anOrderClosedWhilePollingIsReportedAndTheScreenStaysOpen() {
        StubServer.appConfig.supportWxPay = false
        AlipayApp.userPays = true
        val pay = payScreen()
        val orderId = order(pay)
        assertTrue(Launch.run(5_000) { waiting() })
        // The order is closed on the server (cancelled by its buyer) while the screen polls
        val cancel = URL("http://127.0.0.1:18080/cancelOrder?orderId=$orderId").openConnection() as HttpURLConnection
        cancel.setRequestProperty("token", APPConfig.getToken())
        // The response body must carry code 200 before the polling screen is checked.
        assertTrue(cancel.inputStream.reader().readText().contains("\"code\":200"))
        assertTrue(Launch.run(10_000) { ShadowToast.showedToast("交易已关闭") })
        // After the toast, polling has ended without finishing the screen.
        assertFalse(waiting() || pay.isFinishing)
    }
}
