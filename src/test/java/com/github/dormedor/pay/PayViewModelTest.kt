package com.github.dormedor.pay

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.github.dormedor.R
import com.tencent.mmkv.MMKV
import friendtrack.stubserver.StubServer
import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.Event
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.ui.pay.PayViewModel

/** A VIP purchase through the pay dialogs against the stub server: unpaid until the test pays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayViewModelTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anOrderStaysUnpaidUntilPaidThenTheUserIsVip() {
        StubServer.reset()
        StubServer.start(18080)
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        MKMP.getInstance().initialize(app, StubServer.APP_KEY, object : InitDataProvider {
            override fun mmkv() = MMKV.defaultMMKV()
            override fun buildVersion() = "test"
            override fun channel() = "tencent"
            override fun hasSim(): Boolean? = null
            override fun needServerProvideIpGeo() = true
            override fun versionCode() = 19
            override fun versionName() = "1.1.7"
        })
        StubServer.addUser("13800000001", "secret", "A")
        var ready = 0
        val count = object : RespDataCallback<Any> {
            override fun onResponse(success: Boolean, code: Int, message: String, data: Any?) { ready++ }
        }
        @Suppress("UNCHECKED_CAST")
        MKMP.getInstance().api().loginByPassword("13800000001", "secret", false, count as RespDataCallback<LoginRespData>)
        @Suppress("UNCHECKED_CAST")
        MKMP.getInstance().api().getAppConfig(count as RespDataCallback<AppConfig>)
        idleUntil { ready == 2 }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = PayViewModel()
        vm.onCreate(activity)
        idleUntil { vm.s().value != null }
        val placed = mutableListOf<String>()
        vm.orderPlaced.observeForever(Observer<Event<String>> { e -> e.getContentIfNotHandled()?.let { placed += it } })
        var paid = false
        vm.paid.observeForever { paid = true }

        vm.O(activity)
        click(R.id.dormedorPayAgree)
        click(R.id.dormedorPayConfirm)
        click(R.id.dormedorOrderAction)
        idleUntil { placed.isNotEmpty() }

        vm.queryOrder()
        idleUntil { vm.progress.value == null }
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast())
        assertFalse(paid)

        StubServer.payOrder(placed[0])
        vm.queryOrder()
        idleUntil { paid }
        assertTrue(AppUtils.isVip())
    }
}
