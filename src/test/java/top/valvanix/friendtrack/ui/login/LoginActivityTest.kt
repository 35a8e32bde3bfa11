/*
 * Checks WeChat login: the policy must be agreed first, and WXEntryActivity, built from the intent
 * the login tap starts, stands in for WeChat's reply. A WeChat user without a phone is sent to
 * BindPhoneActivity. Once the library api binds a phone to the same session, the next WeChat login
 * goes to MainActivity and the login screen finishes.
 */
package top.valvanix.friendtrack.ui.login

import com.github.dormedor.auth.WXEntryActivity
import galbedex.lib.MKMP
import galbedex.lib.net.callback.RespCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.ui.login.LoginScreens.idleUntil
import top.valvanix.friendtrack.ui.login.LoginScreens.nextStarted
import top.valvanix.friendtrack.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun setUp() = LoginScreens.startServer()

    /** Taps WeChat login; the WeChat app answers through WXEntryActivity; returns the screen opened next. */
    private fun weChatLogin(screen: LoginActivity): String? {
        screen.binding.btnWXLogin.performClick()
        // The intent popped here is the one the tap started. The second nextStarted call then pops
        // the screen the reply opened.
        Robolectric.buildActivity(WXEntryActivity::class.java, nextStarted()).setup()
        return nextStarted().component?.className
    }

    @Test
    fun weChatLoginAsksForAPhoneOnceThenOpensTheMainScreen() {
        val screen = LoginScreens.open(LoginActivity::class.java)
        screen.binding.btnWXLogin.performClick()
        // Without agreement the button only shows this toast and starts nothing.
        assertEquals("请先同意我们的隐私政策", ShadowToast.getTextOfLatestToast())

        screen.binding.layoutAgree.performClick()
        assertEquals(BindPhoneActivity::class.java.name, weChatLogin(screen))
        // Auto login stays off while the account still lacks a phone.
        assertFalse(MKMP.getInstance().mmkv.decodeBool("auto_login"))

        // The same WeChat user, its phone now bound, goes straight to the main screen.
        var bound = false
        // The bind acts on the session the first WeChat login left, so the same WeChat user now
        // has a phone on the stub server.
        MKMP.getInstance().api().bindPhone("13800000009", object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, message: String) { bound = success }
        })
        idleUntil { bound }
        assertEquals(MainActivity::class.java.name, weChatLogin(screen))
        idleUntil { screen.isFinishing }
    }
}
