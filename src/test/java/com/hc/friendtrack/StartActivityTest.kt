/*
 * Starts the old start screen against a freshly reset stub server. One test declines the policy
 * and expects the screen to close. Another agrees and expects the splash ad, the old config and no
 * login route. A third pauses and resumes the screen while the ad shows. Two more store old
 * credentials: a right password must end with a 32-character token, and a wrong one with the
 * server's error toast and an empty token.
 */
package com.hc.friendtrack

import android.content.Intent
import android.view.View
import com.hc.friendtrack.ui.activity.login.StartActivity
import com.hc.friendtrack.utils.SPUtils
import com.tencent.mmkv.MMKV
import friendtrack.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R

/** The other version's start screen: consent, splash ad, old config, auto-login with the stored old credentials. */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {
    @Before
    fun server() {
        // Every test begins with an empty server on port 18080.
        StubServer.start(18080)
        StubServer.reset()
    }

    private fun start() = Launch.start(Intent(Launch.app, StartActivity::class.java)) as StartActivity

    /**
     * The latest dialog must already be showing when it is fetched.
     */
    private fun policyDialog() = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    @Test
    fun decliningThePolicyClosesTheScreen() {
        val start = start()
        policyDialog().findViewById<View>(R.id.tvNegative)!!.performClick()
        // Declining closes the screen and leaves the consent flag unset.
        assertTrue(start.isFinishing)
        assertFalse(MMKV.defaultMMKV().decodeBool("policy_shown"))
    }

    @Test
    fun agreeingShowsTheSplashAdThenTakesTheAbsentLoginPathWithoutACrash() {
        val start = start()
        policyDialog().findViewById<View>(R.id.tvPositive)!!.performClick()
        assertTrue(MMKV.defaultMMKV().decodeBool("policy_shown"))
        val container = start.findViewById<android.view.ViewGroup>(com.hc.friendtrack.R.id.container)!!
        // The ad counts as shown once its container has a child, within 20 seconds.
        assertTrue("splash ad shown", Launch.run(20_000) { container.childCount > 0 })
        assertTrue(Launch.run(30_000) { start.isFinishing })
        assertEquals(true, SPUtils.getParam("isShowVerification", false)) // the old config asks for SMS codes
        assertNull(shadowOf(Launch.app).nextStartedActivity) // "/act/login" has no route here
    }

    @Test
    fun aPauseWithoutStopLeavesTheSplashAdShowing() {
        MyApplication.getInstance().agreePolicy()
        val controller = Robolectric.buildActivity(StartActivity::class.java, Intent(Launch.app, StartActivity::class.java)).setup()
        val container = controller.get().findViewById<android.view.ViewGroup>(com.hc.friendtrack.R.id.container)!!
        assertTrue("splash ad shown", Launch.run(20_000) { container.childCount > 0 })
        controller.pause().resume().pause().resume() // system dialogs over the screen, twice
        // For 2 seconds after the pauses the screen must stay open, and it must close within 30
        // seconds.
        assertFalse(Launch.run(2_000) { controller.get().isFinishing })
        assertTrue(Launch.run(30_000) { controller.get().isFinishing }) // once the ad is over
    }

    @Test
    fun storedCredentialsSignInAgain() {
        StubServer.addUser("13800000002", "secret2", "Ann")
        MyApplication.getInstance().agreePolicy()
        SPUtils.setParam("username", "13800000002")
        SPUtils.setParam("userpassword", "secret2")
        val start = start()
        assertTrue(Launch.run(40_000) { start.isFinishing })
        // A successful automatic sign-in stores a 32-character token.
        assertTrue(APPConfig.getToken().length == 32)
        // The config fetched at start reports WeChat pay as on.
        assertEquals(true, APPConfig.isShowWxPay())
    }

    @Test
    fun aWrongStoredPasswordShowsTheServersAnswer() {
        StubServer.addUser("13800000003", "secret3", "Bob")
        MyApplication.getInstance().agreePolicy()
        SPUtils.setParam("username", "13800000003")
        SPUtils.setParam("userpassword", "wrong")
        val start = start()
        assertTrue(Launch.run(40_000) { start.isFinishing })
        // A wrong stored password finishes the screen with the server's message as a toast.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast())
        // The token stays empty after the failed sign-in.
        assertEquals("", APPConfig.getToken())
    }
}
