/*
 * Launches SplashActivity in several states and checks where it leads, resetting the StubServer
 * before every test. A new user sees the policy dialog and goes to login. With only the csj ad
 * account, the splash ad stays shown through pause and resume cycles. A saved login goes to
 * MainActivity. Charge mode set on the server is read on a cold start, so adding a friend then
 * opens PayActivity. nextActivity waits for the splash to finish and reads the next activity
 * started from the application.
 */
package top.valvanix.friendtrack.ui.splash

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import friendtrack.stubserver.StubServer
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.ui.login.LoginActivity
import top.valvanix.friendtrack.ui.login.PhoneLoginViewModel
import top.valvanix.friendtrack.ui.main.MainActivity
import top.valvanix.friendtrack.ui.pay.PayActivity

@RunWith(RobolectricTestRunner::class)
class SplashLaunchTest {
    @Before
    fun server() {
        StubServer.start(18080)
        StubServer.reset()
    }

    private fun nextActivity(splash: SplashActivity): String? {
        // Waits up to 60 s for the splash to finish. It then returns the class name of the next
        // activity the application started, or null if none was started.
        assertTrue(Launch.run(60_000) { splash.isFinishing })
        return shadowOf(Launch.app).nextStartedActivity?.component?.className
    }

    @Test
    fun newUserAgreesToThePolicyAndIsAskedToLogIn() {
        val splash = Launch.launcher() as SplashActivity
        assertTrue(Launch.run(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        // Uses startsWith because the dialog text begins with the server's policy content but may
        // carry more after it.
        assertTrue(dialog.findViewById<TextView>(R.id.tvContent)!!.text.startsWith(StubServer.appInfo.policyDialogContent!!))
        dialog.findViewById<View>(R.id.tvPositive)!!.performClick()
        assertEquals(LoginActivity::class.java.name, nextActivity(splash))
    }

    @Test
    fun aPauseWithoutStopLeavesTheCsjSplashAdShowing() {
        // Keeps only the csj ad account, so the splash ad comes from that SDK.
        StubServer.appInfo.adAccounts = StubServer.appInfo.adAccounts!!.filter { it.platform == "csj" }
        // Agreeing beforehand skips the policy dialog.
        MyApplication.getInstance().agreePolicy()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val container = controller.get().findViewById<ViewGroup>(R.id.container)!!
        assertTrue("splash ad shown", Launch.run(20_000) { container.childCount > 0 })
        controller.pause().resume().pause().resume() // system dialogs over the screen, twice
        // This short poll must time out: pausing and resuming without a stop must not end the
        // splash.
        assertFalse(Launch.run(2_000) { controller.get().isFinishing })
        // No user is saved, so once the ad ends the splash still leads to login.
        assertEquals(LoginActivity::class.java.name, nextActivity(controller.get()))
    }

    private fun savedLogin() {
        StubServer.addUser("13800000001", "secret1", "Tom")
        MyApplication.getInstance().agreePolicy()
        // Logs in through PhoneLoginViewModel so the login is saved as the app saves it, and waits
        // until loginEvent is set.
        val login = PhoneLoginViewModel().apply { phone.value = "13800000001"; password.value = "secret1"; login() }
        assertTrue(Launch.run(30_000) { login.loginEvent.value != null })
    }

    @Test
    fun savedLoginGoesToTheMainScreen() {
        savedLogin()
        assertEquals(MainActivity::class.java.name, nextActivity(Launch.launcher() as SplashActivity))
    }

    @Test
    fun chargeModeIsHonouredOnAColdStart() {
        StubServer.appConfig.charge = true
        savedLogin()
        val splash = Launch.launcher() as SplashActivity
        // The app info's IP city lets the splash ask for the app config at once
        assertTrue(Launch.run(4_000) { AppUtils.isCharge() })
        assertEquals(StubServer.clientIpCity, AppUtils.getCurrentIpCity())
        assertEquals(MainActivity::class.java.name, nextActivity(splash))
        val main = Launch.mainScreen()
        // With charging on, adding a friend opens the payment screen instead of the add flow.
        main.findViewById<View>(R.id.rl_add_friend)!!.performClick()
        assertEquals(PayActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
