/*
 * Loads a full-width splash ad of the given height through the ByteDance ad SDK, puts the rendered
 * view in the container, and releases the caller through handleCallback when the ad fails, closes
 * or runs out. requestAd starts the load, and the SDK reports load and render results to this
 * object. After a successful render the same object is registered as the ad's listener, so show
 * and close events also arrive here. canJump is set by the activity lifecycle hooks and delays a
 * close that goes through next until the activity resumes.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.view.ViewGroup
import com.github.lorsavan.util.Logger
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.router.SplashAd
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.tencent.mmkv.MMKV

class ByteDanceSplashAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    height: Int,
) : SplashAd(activity, container, height), TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {
    private val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    /**
     * Null until the first resume, false while the activity is paused, and true otherwise or when
     * a callback is waiting for the next resume.
     */
    private var canJump: Boolean? = null

    /**
     * Without a live activity no load is started and the caller is released at once.
     */
    override fun requestAd() {
        if (weakActivity.get() == null) {
            handleCallback()
            return
        }
        //开屏广告尺寸
        val screenWidthPx = UiUtils.getDisplayScreenWidth().toFloat()
        // Image size is in px and express size in dp, converted by px2dpF; for a 1080 px screen
        // and height 1600, the image size is 1080x1600.
        val adSlot = AdSlot.Builder()
            .setCodeId(adProvider.adConfig!!.account!!.posids!!.splash)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(UiUtils.px2dpF(screenWidthPx), UiUtils.px2dpF(height.toFloat()))
            .setImageAcceptedSize(screenWidthPx.toInt(), height)
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        
        // This object receives the load and render results, and 5000 is passed as the SDK's load
        // timeout.
        mTTAdNative.loadSplashAd(adSlot, this, 5000)
        Logger.d("AdDebug", "ByteDanceSplashAd 请求开屏广告")
    }

    override fun onActivityResume() {
        // True only if next() ran while paused, so the pending callback fires now.
        if (canJump ?: false) {
            next()
        }
        // Set after every resume, so a later next() with no pause in between calls back
        // immediately.
        canJump = true
    }

    override fun onActivityPause() {
        canJump = false
    }

    override fun onActivityStop() {
        canJump = false
    }

    private fun next() {
        // Null (never resumed) or true calls back now. False (paused) only marks the callback
        // pending for onActivityResume.
        if (canJump ?: true) {
            handleCallback()
        } else {
            canJump = true
        }
    }

    override fun destroy() {

    }

    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Falls back to two minutes (120000 ms) when the config has no splash interval.
        return adProvider.adConfig?.showInterval?.splash ?: (2 * 60 * 1000L)
    }

    /**
     * Goes through next, so this close path waits while the activity is paused.
     */
    private fun onAdTimeOver() {
        next()
    }

    override fun onSplashLoadSuccess() {
        Logger.d("AdDebug", "ByteDanceSplashAd onSplashLoadSuccess")
    }

    override fun onSplashLoadFail(err: CSJAdError?) {
        Logger.d("AdDebug", "ByteDanceSplashAd onSplashLoadFail: ${err?.code}, ${err?.msg}")
        // A load failure releases the caller immediately, whatever the pause state.
        handleCallback()
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        Logger.d("AdDebug", "ByteDanceSplashAd onSplashRenderSuccess ad = $ad")
        if (ad == null) {
            handleCallback()
            return
        }
        // The view is added before the listener is set, and show and close events then arrive
        // through this object.
        container.addView(ad.splashView)
        ad.setSplashAdListener(this)
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, err: CSJAdError?) {
        Logger.d("AdDebug", "ByteDanceSplashAd onSplashRenderFail: ${err?.code}, ${err?.msg}")
        handleCallback()
    }

    override fun onSplashAdShow(ad: CSJSplashAd?) {
        Logger.d("AdDebug", "ByteDanceSplashAd onSplashAdShow")
        adProvider.setSplashAdShown(true)
        // The show time is stored in MMKV and the provider is marked as having shown a splash.
        MMKV.defaultMMKV().encode("splash_ad_last_show_millis", System.currentTimeMillis())
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {

    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        // closeType 1 calls back at once; any other value goes through onAdTimeOver and next,
        // which defer while paused.
        when (closeType) {
            1 -> {
                handleCallback()
            }
            else -> {
                onAdTimeOver()
            }
        }
    }
}
