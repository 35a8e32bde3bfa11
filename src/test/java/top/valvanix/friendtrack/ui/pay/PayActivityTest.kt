/*
 * Checks the pay screen against a stub server started once for the class with charging on, with a
 * user signed in before each test. Ordering goes through a chain of dialogs: agree, confirm,
 * order, then an H5 result dialog where the user says whether they paid. An order turns the user
 * into a VIP only after the stub marks it paid. Other tests cover the case where WeChat Pay is the
 * only method and a goods grid of six; both restore the shared state they change in finally
 * blocks.
 */
package top.valvanix.friendtrack.ui.pay

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.github.dormedor.R
import friendtrack.stubserver.StubServer
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.ui.SignedInUser
import top.valvanix.friendtrack.utils.LocationHelper
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PayActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start(18080)
            StubServer.reset()
            StubServer.appConfig.charge = true
        }
    }

    @Before
    fun signIn() = SignedInUser.signIn()

    /**
     * Idling after the click lets the next dialog in the chain appear before the test looks for
     * it.
     */
    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Pays by the recommended method with the agreement ticked; the H5 result dialog is up. */
    private fun order(pay: PayActivity) {
        // The previous order id is kept so a newly created order can be detected.
        val last = StubServer.lastOrderId()
        pay.binding.btnPay.performClick()
        click(R.id.dormedorPayAgree)
        click(R.id.dormedorPayConfirm)
        click(R.id.dormedorOrderAction)
        assertTrue(Launch.run(30_000) {
            StubServer.lastOrderId() != last && ShadowDialog.getLatestDialog().findViewById<View>(R.id.dormedorH5PayConfirm) != null
        })
    }

    @Test
    fun vipOnlyOnceTheOrderIsPaid() {
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        assertTrue(Launch.run(30_000) { pay.viewModel.getGoods().value != null })
        assertEquals(3, (pay.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        // Three columns, with goods 2 checked by default.
        assertEquals(listOf(2), pay.viewModel.getGoods().value!!.filter { it.checked }.map { it.id })

        pay.binding.btnPay.performClick()
        click(R.id.dormedorPayConfirm)
        // Confirming before ticking the agreement is refused with this toast.
        assertEquals("请先勾选同意《隐私政策》和《用户协议》", ShadowToast.getTextOfLatestToast())
        click(R.id.dormedorPayClose)

        order(pay)
        // The order's H5 payment page is shown before the user is asked whether he paid
        val page = shadowOf(pay.binding.webView).lastLoadedUrl
        // The web view loads the stub server's H5 page for the latest order.
        assertEquals("http://127.0.0.1:18080/h5pay?orderId=" + StubServer.lastOrderId(), page)
        assertTrue(URL(page).readText().contains("¥49.90</p><p>待支付"))
        click(R.id.dormedorH5PayConfirm)
        // Confirming an unpaid order shows "订单未支付", and the user stays non-VIP on the same screen.
        assertTrue(Launch.run(30_000) { ShadowToast.showedToast("订单未支付") })
        assertFalse(AppUtils.isVip() || pay.isFinishing)

        order(pay)
        // Marking the order paid on the stub first makes the same confirm step finish the screen.
        StubServer.payOrder(StubServer.lastOrderId())
        click(R.id.dormedorH5PayConfirm)
        assertTrue(Launch.run(30_000) { pay.isFinishing })
        assertTrue(AppUtils.isVip() && LocationHelper.hasPaidAccess()) // FriendsActivity's gate to "add friend"
    }

    @Test
    fun weChatPayAloneIsTakenWithoutTappingIt() {
        val config = AppUtils.getAppConfig()!!
        // With Alipay off on the app config, WeChat Pay is the only method. The finally block
        // turns Alipay back on so later tests see both.
        config.supportAlipay = false
        try {
            val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
            assertTrue(Launch.run(30_000) { pay.viewModel.getGoods().value != null })
            val last = StubServer.lastOrderId()
            pay.binding.btnPay.performClick()
            click(R.id.dormedorPayAgree)
            click(R.id.dormedorPayConfirm)
            click(R.id.dormedorOrderAction)
            // No payment method is tapped, yet an order is still created.
            assertTrue(Launch.run(30_000) { StubServer.lastOrderId() != last })
        } finally {
            config.supportAlipay = true
        }
    }

    @Test
    fun sixGoodsAreShownInRowsOfThree() {
        // Three goods with ids 4 to 6 join the default three, giving six in the grid.
        repeat(3) { StubServer.goods.add(StubServer.Goods(4 + it, "会员$it", "9.90", "19.90", false, 7)) }
        try {
            val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
            assertTrue(Launch.run(30_000) { pay.viewModel.getGoods().value?.size == 6 })
            assertEquals(3, (pay.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        } finally {
            // Indices 3 to 5 are the added goods, so removing them restores the original three.
            StubServer.goods.subList(3, 6).clear()
        }
    }
}
