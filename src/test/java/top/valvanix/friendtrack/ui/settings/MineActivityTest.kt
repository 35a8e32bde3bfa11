/*
 * Exercises MineActivity against a StubServer on port 18080, started and reset once for the class,
 * with SignedInUser signed in before each test. It covers VIP expiry shown from cached login data,
 * account deletion and its refusal, and a nickname update pulled through WeChat. The WeChat answer
 * is played by starting WXEntryActivity with the intent MineActivity started.
 * WeChatApp.userApproves is set back to true after every test because one test turns it off. While
 * this test object is registered on EventBus, it collects the String events posted there.
 */
package top.valvanix.friendtrack.ui.settings

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.github.dormedor.auth.WXEntryActivity
import com.tencent.mm.opensdk.standin.WeChatApp
import friendtrack.stubserver.StubServer
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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
import top.valvanix.friendtrack.ui.login.LoginActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MineActivityTest {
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

    @After
    fun approve() {
        WeChatApp.userApproves = true
    }

    private fun mine() = Robolectric.buildActivity(MineActivity::class.java).setup().get()

    /**
     * Clicks the button and accepts its confirmation dialog. It then drains the main looper so the
     * work posted by the click runs, and returns the newest dialog, which the tests treat as the
     * loading dialog.
     */
    private fun confirm(m: MineActivity, button: View): android.app.Dialog {
        button.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun weChatAnswers(m: MineActivity) {
        // Hands the intent MineActivity last started to WXEntryActivity, as if WeChat had answered
        // it.
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(m).nextStartedActivity).setup()
    }

    @Test
    fun showsVipExpiryAndRefundFromLoginData() {
        // Thirty days ahead (30 × 86,400,000 ms), so the VIP is still valid when the screen reads
        // it.
        val expires = System.currentTimeMillis() + 30 * 86_400_000L
        AppUtils.getLoginRespData()!!.userInfo!!.vipExpires = expires
        val m = mine()
        // Flushes data binding so the views reflect the view model before visibility is asserted.
        m.binding.executePendingBindings()
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(expires)), m.viewModel.vipExpiresText.value)
        assertEquals(View.VISIBLE, m.binding.tvRefund.visibility)
    }

    /**
     * Filled by onEvent with every String posted on the default EventBus while this instance is
     * registered.
     */
    private val events = mutableListOf<String>()

    @Subscribe
    fun onEvent(action: String) {
        events += action
    }

    @Test
    fun deletingTheAccountClearsLoginAndReturnsToLogin() {
        val m = mine()
        // Registered before the deletion starts, so the relogin event posted later is not missed.
        EventBus.getDefault().register(this)
        try {
            confirm(m, m.binding.tvCancelAccount)
            assertTrue(Launch.run(30_000) { m.isFinishing })
            assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
            assertNull(AppUtils.getLoginRespData())
            assertEquals(LoginActivity::class.java.name, shadowOf(m).nextStartedActivity.component!!.className)
            // The deleted account's logout is refused and ends in a relogin request; waited for, so that
            // its late clearing of the login cannot reach the next sign-in.
            assertTrue(Launch.run(30_000) { "galbedex.lib.ACTION_ON_RELOGIN_REQUIRED" in events })
        } finally {
            // Unregistered in finally, so a failed assertion does not leave this instance
            // subscribed for later tests.
            EventBus.getDefault().unregister(this)
        }
    }

    @Test
    fun deletionRefusedByTheServerKeepsTheScreen() {
        // With the token expired, the server refuses the deletion.
        StubServer.expireToken(SignedInUser.PHONE)
        val m = mine()
        val loading = confirm(m, m.binding.tvCancelAccount)
        assertTrue(Launch.run(30_000) { ShadowToast.showedToast("注销失败") })
        // A refusal must neither finish the screen nor leave the loading dialog up.
        assertFalse(m.isFinishing || loading.isShowing)
    }

    @Test
    fun nicknamePulledFromWeChatIsTheServers() {
        WeChatApp.nickname = "微信小明"
        val m = mine()
        val loading = confirm(m, m.binding.tvUpdateInfo)
        weChatAnswers(m)
        // The latest toast is passed as the failure message, so a timeout reports what the screen
        // last said.
        assertTrue(ShadowToast.getTextOfLatestToast(), Launch.run(30_000) { m.viewModel.nickname.value == "微信小明" })
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast())
        assertEquals("微信小明", AppUtils.getLoginRespData()!!.userInfo!!.nickname)
        assertFalse(loading.isShowing)
    }

    @Test
    fun weChatCancelOrNoWeChatAppKeyClosesTheLoadingDialog() {
        WeChatApp.userApproves = false
        val m = mine()
        val loading = confirm(m, m.binding.tvUpdateInfo)
        weChatAnswers(m)
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast())
        assertFalse(loading.isShowing)
        // Keeps the open-platform apps so finally can restore them. Emptying the list gives the
        // case with no WeChat key, where confirming must not leave a loading dialog showing.
        val apps = AppUtils.getAppInfo()!!.openPlatformApps
        AppUtils.getAppInfo()!!.openPlatformApps = emptyList()
        val noKey = mine()
        try {
            assertFalse(confirm(noKey, noKey.binding.tvUpdateInfo).isShowing)
        } finally {
            AppUtils.getAppInfo()!!.openPlatformApps = apps
        }
    }

    @Test
    fun nicknameRefusedByTheServerStaysAsItWas() {
        WeChatApp.nickname = "微信小红"
        StubServer.expireToken(SignedInUser.PHONE)
        val m = mine()
        val before = m.viewModel.nickname.value
        val loading = confirm(m, m.binding.tvUpdateInfo)
        weChatAnswers(m)
        // The refusal arrives asynchronously, so the test waits for the loading dialog to close
        // before checking that the nickname is unchanged.
        assertTrue(Launch.run(30_000) { !loading.isShowing })
        assertNotEquals("更新成功", ShadowToast.getTextOfLatestToast())
        assertEquals(before, m.viewModel.nickname.value)
    }
}
