/*
 * Tests AdHelper's splash, reward-video and interstitial flows under Robolectric against the stub
 * server. setUp starts the server and gives its app info three ad accounts, each carrying one
 * placement kind. It then initializes the library, waits until the app info has been fetched,
 * creates the ad provider and builds a bare activity. Each test advances the paused main looper by
 * hand through idle, so ad callbacks fire only when the test moves the clock. tearDown clears the
 * failure switch and resets the server, so the next test starts clean.
 */
package galbedex.lib.helper

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.github.router.ad.AdStateListener
import com.github.router.ad.CustomAdController
import com.github.router.ad.SplashAd
import dialog.AdLoadingDialog
import friendtrack.stubserver.StubServer
import galbedex.lib.MKMP
import galbedex.lib.StubServerInit
import galbedex.lib.entity.AdAccountInfo
import galbedex.lib.entity.AdCtrl
import galbedex.lib.entity.AppConfig
import galbedex.lib.utils.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import top.valvanix.friendtrack.Launch

/**
 * Ads through AdHelper, with the accounts of the server's app info: splash on GDT, reward video on CSJ,
 * interstitial on KuaiShou (one kind each).
 */
@RunWith(RobolectricTestRunner::class)
class AdHelperTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        StubServer.start(18080)
        // Set before StubServerInit runs, so the app info the library fetches already lists these
        // accounts.
        StubServer.appInfo.adAccounts = listOf(
            AdAccountInfo("csj", 1, "5001001", "friendtrack", rewardVideo = listOf("952001")),
            AdAccountInfo("tencent", 1, "1200001", splash = listOf("8001")),
            AdAccountInfo("kuaishou", 1, "530001", instl = listOf("7001")),
        )
        StubServerInit.initialize(false)
        // Runs the looper in real time until the app info has arrived; the ad provider is created
        // only after that.
        Launch.run(30_000) { AppUtils.getAppInfo() != null }
        // The anonymous object overrides nothing, so every member of CustomAdController keeps its
        // interface default.
        MKMP.getInstance().setCustomAdController(object : CustomAdController {})
        MKMP.getInstance().createAdProvider()
        // Runs pending main-looper work so that initialization can finish before isInitialized is
        // asserted.
        idle()
        assertTrue(MKMP.getInstance().adProvider!!.isInitialized)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // failedLoadIsReported sets this property to make loads fail; clearing it keeps that
        // failure from reaching later tests.
        System.clearProperty("stub.ads.fail")
        StubServer.reset()
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs every task due in that
     * span; with 0 it runs only what is already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Searches the whole window for the tag, so it reaches views an ad adds on top. A missing tag
     * gives null and then a NullPointerException.
     */
    private fun click(tag: String) = activity.window.decorView.findViewWithTag<View>(tag).performClick()

    @Test
    fun splashAdIsShownThenFinishes() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        var ad: SplashAd? = null
        var finished = false
        // The first callback captures the shown ad, the second records that the splash has
        // finished.
        AdHelper.loadAndShowSplashAd(activity, container, 1800, false, false, 5000, { ad = it.ad }, { finished = true })
        idle()
        assertNotNull(ad)
        // One child: the splash view placed into the container.
        assertEquals(1, container.childCount)
        assertFalse(finished)
        // Five seconds of looper time lets the splash run out and call the finish callback.
        idle(5)
        assertTrue(finished)
    }

    /**
     * Shows a reward video, lets it play for watchSeconds of looper time, then closes it through
     * the view tagged ad_close. Returns the flag the callback reported, or null if the callback
     * never ran.
     */
    private fun rewardVideo(watchSeconds: Long): Boolean? {
        var aborted: Boolean? = null
        AdHelper.loadAndShowRewardVideoAd(activity, AdLoadingDialog(activity), true, false, false) { aborted = it }
        idle(watchSeconds)
        click("ad_close")
        idle()
        return aborted
    }

    @Test
    fun rewardVideoWatchedToTheEndIsNotAborted() {
        // Fifteen seconds counts as watched to the end, so closing is not an abort; three seconds
        // in the next test does count as one.
        assertEquals(false, rewardVideo(15))
    }

    @Test
    fun rewardVideoClosedEarlyIsAborted() {
        assertEquals(true, rewardVideo(3))
    }

    @Test
    fun failedLoadIsReported() {
        // Set before the call, so the load fails and onLoadFail fires after a single idle.
        System.setProperty("stub.ads.fail", "true")
        var loaded = false
        var failed = false
        AdHelper.loadAndShowInstlAd(activity, false, true, false, false, 4000, { loaded = true }, object : AdStateListener {
            override fun onShow() {}
            override fun onClicked() {}
            override fun onDismiss() {}
            override fun onLoadFail() { failed = true }
        })
        idle()
        assertTrue(failed)
        assertFalse(loaded)
    }

    @Test
    fun noSplashAdWithinTheNoAdPeriodAfterFirstRun() {
        // A config whose ad control sets a 30 s splash shut duration.
        AppUtils.saveAppConfig(AppConfig(adCtrl = AdCtrl(splashShutDuration = 30)))
        val container = FrameLayout(activity)
        var finished = false
        AdHelper.loadAndShowSplashAd(activity, container, 1800, false, false, 5000, {}, { finished = true })
        // Checked before any idle: the skip and the finish callback happen within the call itself.
        assertTrue(finished)
        idle()
        assertEquals(0, container.childCount)
    }
}
