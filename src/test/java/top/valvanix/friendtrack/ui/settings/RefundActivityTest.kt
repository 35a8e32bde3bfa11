/*
 * Checks the refund screen in RefundActivity's container fragment against a StubServer. An order
 * placed through MKMP's API is refused a refund while unpaid and accepted once StubServer.payOrder
 * marks it paid. The request then appears in the list. A server config with refunds off hides the
 * form. The page's children are reached by position (hint, form, title, list), so reordering that
 * layout breaks these tests.
 */
package top.valvanix.friendtrack.ui.settings

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import friendtrack.stubserver.StubServer
import galbedex.lib.MKMP
import galbedex.lib.entity.OrderData
import galbedex.lib.entity.RefundConfig
import galbedex.lib.net.callback.RespDataCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.ui.SignedInUser

@RunWith(RobolectricTestRunner::class)
class RefundActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start(18080)
            StubServer.reset()
        }
    }

    @Before
    fun signIn() = SignedInUser.signIn()

    /** The refund page: hint, form (order, reason, phone, submit), title, list. */
    private fun refundPage(): ViewGroup {
        val r = Robolectric.buildActivity(RefundActivity::class.java).setup().get()
        // The fragment's view is created asynchronously, so the test waits up to 30 s first;
        // requireView throws if the view is still null.
        Launch.run(30_000) { r.supportFragmentManager.findFragmentById(R.id.container)?.view != null }
        return r.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as ViewGroup
    }

    @Test
    fun refundAskedForAPaidOrderOnlyAndListed() {
        var orderId: String? = null
        // The callback only records the order id, so the test waits for that id to be set below.
        MKMP.getInstance().api().placeOrderByAlipay(1, false, 1, true, false, false, false, object : RespDataCallback<OrderData> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: OrderData?) {
                orderId = data?.orderId
            }
        })
        assertTrue(Launch.run(30_000) { orderId != null })
        val page = refundPage()
        val form = page.getChildAt(1) as ViewGroup
        // The form's visibility is polled because it may only turn visible after the screen
        // finishes loading.
        assertTrue(Launch.run(30_000) { form.visibility == View.VISIBLE })
        // Types the order id, reason and phone into the form's first three children in that order,
        // then clicks the fourth. The same lambda sends the same request before and after payment.
        val submit = {
            listOf(orderId, "不想用了", "13800000009").forEachIndexed { i, text -> (form.getChildAt(i) as EditText).setText(text) }
            form.getChildAt(3).performClick()
        }
        submit()
        assertTrue(Launch.run(30_000) { ShadowToast.showedToast("该订单不可退款") })
        // Marks the order paid on the server, so the identical submission is now accepted.
        StubServer.payOrder(orderId)
        submit()
        assertTrue(Launch.run(30_000) { ShadowToast.showedToast("退款申请已提交") })
        val list = page.getChildAt(3) as ViewGroup
        // The new request is expected as the list's first row.
        assertTrue(Launch.run(30_000) { (list.getChildAt(0) as TextView).text.startsWith("订单 $orderId") })
        assertTrue((list.getChildAt(0) as TextView).text.contains("原因：不想用了  电话：13800000009  状态：待处理"))
    }

    @Test
    fun noRefundsWhenTheConfigRefuses() {
        // The config belongs to the server shared by the whole class, so finally turns refunds
        // back on for the other test.
        StubServer.appConfig.refundConfig = RefundConfig(false)
        try {
            val page = refundPage()
            assertTrue(Launch.run(30_000) { (page.getChildAt(0) as TextView).text == "暂不支持退款" })
            assertEquals(View.GONE, page.getChildAt(1).visibility)
        } finally {
            StubServer.appConfig.refundConfig = RefundConfig(true)
        }
    }
}
