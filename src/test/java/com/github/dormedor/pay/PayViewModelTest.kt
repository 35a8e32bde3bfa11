/*
 * Runs a VIP purchase against the stub server on port 18080. The user signs in, the app config
 * loads, and the view model loads goods. The test clicks through the three dialogs and then waits
 * for the placed order's id. A first query must report the order unpaid, and only after the server
 * marks it paid does a second query emit paid and make the user VIP.
 */
package com.github.dormedor.pay

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.github.dormedor.R
import friendtrack.stubserver.StubServer
import galbedex.lib.MKMP
import galbedex.lib.StubServerInit
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.Event
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.OrderData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.ui.pay.PayViewModel

/** A VIP purchase through the pay dialogs against the stub server: unpaid until the test pays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayViewModelTest {

    /**
     * Fails with "no answer" when done is still false after 30 seconds.
     */
    private fun idleUntil(done: () -> Boolean) = check(Launch.run(30_000, done)) { "no answer" }

    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(id)!!.performClick()
        // Idling the main looper after each click lets the next dialog appear before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anOrderStaysUnpaidUntilPaidThenTheUserIsVip() {
        // Each run starts from an empty server with only the one user.
        StubServer.reset()
        StubServer.start(18080)
        StubServerInit.initialize(true)
        StubServer.addUser("13800000001", "secret", "A")
        var ready = 0
        // One counter serves both requests. It counts answers whether they succeed or not, and the
        // casts are harmless because it never reads data.
        val count = object : RespDataCallback<Any> {
            override fun onResponse(success: Boolean, code: Int, message: String, data: Any?) { ready++ }
        }
        @Suppress("UNCHECKED_CAST")
        MKMP.getInstance().api().loginByPassword("13800000001", "secret", false, count as RespDataCallback<LoginRespData>)
        @Suppress("UNCHECKED_CAST")
        MKMP.getInstance().api().getAppConfig(count as RespDataCallback<AppConfig>)
        // Both the login and the config must have answered before the pay screen starts.
        idleUntil { ready == 2 }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = PayViewModel()
        vm.onCreate(activity)
        idleUntil { vm.getGoods().value != null }
        val placed = mutableListOf<String>()
        // observeForever needs no lifecycle owner. getContentIfNotHandled yields each order event
        // only once.
        vm.orderPlaced.observeForever(Observer<Event<OrderData>> { e -> e.getContentIfNotHandled()?.let { placed += it.orderId!! } })
        var paid = false
        // Any emission on paid counts as paid.
        vm.paid.observeForever { paid = true }

        vm.pay(activity)
        // The clicks must follow the dialogs' order: agree, confirm, then the order action.
        click(R.id.dormedorPayAgree)
        click(R.id.dormedorPayConfirm)
        click(R.id.dormedorOrderAction)
        idleUntil { placed.isNotEmpty() }

        // Queried before paying, the order must be reported unpaid, shown as a toast, and paid
        // stays false.
        vm.queryOrder()
        idleUntil { vm.progress.value == null }
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast())
        assertFalse(paid)

        // Only after the server marks this order paid may a query emit paid.
        StubServer.payOrder(placed[0])
        vm.queryOrder()
        idleUntil { paid }
        assertTrue(AppUtils.isVip())
    }
}
