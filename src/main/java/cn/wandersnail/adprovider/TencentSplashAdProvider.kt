/*
 * Fetches a splash ad with fetchAdOnly and shows it in the container only once onADLoaded confirms
 * the activity is still alive. onADPresent marks the splash as shown on the provider and stores
 * the show time in the default MMKV store. Every path that ends the splash (no activity, no ad,
 * dismissal) goes through handleCallback.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.view.ViewGroup
import cn.wandersnail.router.SplashAd
import com.github.lorsavan.util.Logger
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.tencent.mmkv.MMKV

/**
 * Shows a GDT splash ad in the container; handleCallback() runs when it fails to load or is
 * dismissed (skipped or over).
 */
class TencentSplashAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    height: Int,
) : SplashAd(activity, container, height), SplashADListener {
    private var splashAD: SplashAD? = null

    override fun requestAd() {
        val activity = weakActivity.get()
        if (activity == null) {
            // With the activity gone, no ad is requested and the caller moves on at once.
            handleCallback()
            return
        }
        splashAD = SplashAD(activity, adProvider.adConfig!!.account!!.posids!!.splash, this, 5000)
        splashAD!!.fetchAdOnly()
    }

    override fun destroy() {
    }

    override fun canShow(): Boolean = adProvider.canShow()

    /**
     * Falls back to 2 * 60 * 1000 = 120000 ms, two minutes, when no interval is configured.
     */
    override fun defaultShowInterval(): Long = adProvider.adConfig?.showInterval?.splash ?: (2 * 60 * 1000L)

    override fun onADLoaded(expireTimestamp: Long) {
        // The activity is held weakly; if it was collected while the ad loaded, the splash is
        // skipped rather than shown.
        if (weakActivity.get() == null) handleCallback() else splashAD?.showAd(container)
    }

    override fun onADPresent() {
        adProvider.setSplashAdShown(true)
        MMKV.defaultMMKV().encode("splash_ad_last_show_millis", System.currentTimeMillis())
    }

    override fun onADExposure() {
    }

    override fun onADClicked() {
    }

    override fun onADTick(millisUntilFinished: Long) {
    }

    override fun onADDismissed() {
        handleCallback()
    }

    override fun onNoAD(error: AdError?) {
        Logger.d("AdDebug", "TencentSplashAd onNoAD: ${error?.errorCode}, ${error?.errorMsg}")
        handleCallback()
    }
}
