/*
 * Checks password login and saved-login behaviour against the stub server, which holds one user,
 * 13800000001 with password secret1. The first test feeds bad inputs in the order the screen
 * checks them and then logs in. The second logs in through the view model alone, then uses
 * MobSmsAuth.autoLogin before and after logout.
 */
package top.valvanix.friendtrack.ui.login

import com.github.pelrivio.login.MobSmsAuth
import friendtrack.stubserver.StubServer
import galbedex.lib.MKMP
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.ui.login.LoginScreens.await
import top.valvanix.friendtrack.ui.login.LoginScreens.idleUntil
import top.valvanix.friendtrack.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class PhoneLoginActivityTest {
    @Before
    fun setUp() {
        LoginScreens.startServer()
        StubServer.addUser("13800000001", "secret1", "Tom")
    }

    private fun toastAfterLogin(screen: PhoneLoginActivity, phone: String, password: String): String {
        // Waiting on the toast count rather than the text means a toast is seen as new even when
        // it repeats the previous message.
        val shown = ShadowToast.shownToastCount()
        screen.binding.etPhone.setText(phone)
        screen.binding.etPassword.setText(password)
        screen.binding.btnLogin.performClick()
        idleUntil { ShadowToast.shownToastCount() > shown }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun passwordLoginRefusesBadInputAndOpensTheMainScreen() {
        val screen = LoginScreens.open(PhoneLoginActivity::class.java)
        // Checks run in this order: empty phone, empty password, unknown user, wrong password;
        // each failure shows only its own toast.
        assertEquals("请输入手机号", toastAfterLogin(screen, "", "secret1"))
        assertEquals("请输入密码", toastAfterLogin(screen, "13800000001", ""))
        assertEquals("该用户不存在", toastAfterLogin(screen, "13900000000", "secret1"))
        assertEquals("用户名或密码错误", toastAfterLogin(screen, "13800000001", "secret2"))
        // No progress dialog stays open after the failed attempts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        screen.binding.etPassword.setText("secret1")
        screen.binding.btnLogin.performClick()
        assertEquals(MainActivity::class.java.name, LoginScreens.nextStarted().component?.className)
        assertTrue(MKMP.getInstance().mmkv.decodeBool("auto_login"))
        assertTrue(screen.isFinishing)
    }

    private fun autoLogin(): Boolean = await { done -> MobSmsAuth.autoLogin(done) }

    @Test
    fun savedLoginLogsInByTokenUntilLogout() {
        // Logging in without a screen saves the login data that autoLogin later uses.
        val login = PhoneLoginViewModel().apply { phone.value = "13800000001"; password.value = "secret1"; login() }
        idleUntil { login.loginEvent.value != null }
        val saved = AppUtils.getLoginRespData()
        assertTrue(autoLogin())

        MobSmsAuth.logout()
        assertNull(AppUtils.getLoginRespData())
        assertFalse(autoLogin())
        // The server ended the session too: the old token no longer logs in.
        idleUntil {
            AppUtils.saveLoginRespData(saved)
            MKMP.getInstance().mmkv.encode("auto_login", true)
            !autoLogin()
        }
    }
}
