/*
 * Routes each load of five ad kinds to one platform plugin and wires the created ad back to the
 * caller. pick filters the plugins and draws one by weight; each loadAndShow method then creates
 * the ad on it, sets its timeout and listeners, and starts it. Plugins and BaseAd share state
 * through MMKV under displayTimeKey: ads write display times there and pick reads them. A null
 * pick or a null create ends in the caller's failure or finish callback with no ad.
 */
package com.github.router.ad

import android.app.Activity
import android.content.res.Configuration
import android.view.ViewGroup
import kotlin.random.Random

/**
 * The app's ad provider over the platform plugins. Each load goes to one plugin, drawn by weight
 * among those that have started, support the kind, have a code id for it and are not held back
 * by a display time ahead of now; with none, the load fails at once.
 */
class AdProvider(private val platforms: List<PlatformAdProvider>) {

    companion object {
        /**
         * A getter, so every read opens the "ad_provider" store by id again rather than holding
         * it.
         */
        @JvmStatic
        val MMKV: com.tencent.mmkv.MMKV
            get() = com.tencent.mmkv.MMKV.mmkvWithID("ad_provider")

        /**
         * Example: union app id 5001 and kind splash give display_time_5001_splash; BaseAd writes
         * under the same key.
         */
        @JvmStatic
        fun displayTimeKey(account: AdAccount, type: String) = "display_time_${account.unionAppId}_$type"

        /** The app's controller as the plugins read it: the further settings keep their defaults. */
        @JvmStatic
        fun controller(custom: CustomAdController): AdController = object : AdController {
            override fun canInit() = custom.canInit()
            override fun canReadAppList() = custom.canReadAppList()
            override fun canReadLocation() = custom.canReadLocation()
            override fun canReadMacAddress() = custom.canReadMacAddress()
            override fun canReadPhoneState() = custom.canReadPhoneState()
            override fun canUseAndroidId() = custom.canUseAndroidId()
            override fun getLatitude() = custom.getLatitude()
            override fun getLongitude() = custom.getLongitude()
            override fun getLocationTime() = custom.getLocationTime()
            override fun getWxOpenId() = custom.getWxOpenId()
        }
    }

    /** Every plugin has finished starting, well or not. */
    val isInitialized: Boolean
        get() = platforms.none { it.initState == -1 }

    /**
     * Looser than pick: weight and stored display times are ignored, so true does not promise that
     * a load will find a plugin.
     */
    fun isCodeIdExists(type: String): Boolean = platforms.any { it.initState == 1 && it.isAdSupported(type) && hasCodeId(it.account(), type) }

    /**
     * Checks slots 0 to 2 only; an unknown kind maps to null, so it never has a code id.
     */
    private fun hasCodeId(account: AdAccount, type: String) = (0..2).any { i ->
        !when (type) {
            "banner" -> account.getBannerCodeId(i)
            "inst" -> account.getInstlCodeId(i)
            "native" -> account.getNativeCodeId(i)
            "reward_video" -> account.getRewardVideoCodeId(i)
            "splash" -> account.getSplashCodeId(i)
            else -> null
        }.isNullOrEmpty()
    }

    private fun pick(type: String): PlatformAdProvider? {
        val now = System.currentTimeMillis()
        val ready = platforms.filter {
            it.initState == 1 && it.weightValue() > 0 && it.isAdSupported(type) && hasCodeId(it.account(), type) &&
                    MMKV.decodeLong(displayTimeKey(it.account(), type)) <= now
        }
        // Weighted draw: weights 3 and 1 sum to 4 and r is 0 to 3; r 2 becomes -1 at the first
        // plugin, while r 3 becomes 0 there and -1 at the second, so the odds are 3 to 1. With
        // none ready the sum 0 is raised to 1, since nextInt needs a positive bound, and
        // firstOrNull of the empty list gives null.
        var r = Random.nextInt(ready.sumOf { it.weightValue() }.coerceAtLeast(1))
        // The lambda subtracts as it goes, relying on firstOrNull visiting plugins in order and
        // stopping at the first hit.
        return ready.firstOrNull { r -= it.weightValue(); r < 0 }
    }

    /** Passes the ad's events on, handing the ad to onAdLoad when it has loaded. */
    private fun <T : BaseAd> listen(ad: T, onAdLoad: (AdBean<T>) -> Unit, listener: AdStateListener?) {
        // Replaces any listener already on the ad; onAdLoad runs before the caller's onLoad.
        ad.adStateListener = object : AdStateListener {
            override fun onLoad() {
                onAdLoad(AdBean(ad))
                listener?.onLoad()
            }

            override fun onShow() { listener?.onShow() }
            override fun onClicked() { listener?.onClicked() }
            override fun onDismiss() { listener?.onDismiss() }
            override fun onLoadFail() { listener?.onLoadFail() }
        }
    }

    private fun isPortrait(activity: Activity) =
        activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    fun loadAndShowBannerAd(
        activity: Activity, container: ViewGroup, needCloseBtn: Boolean, needAdLogo: Boolean, timeout: Int,
        onAdLoad: (AdBean<BannerAd>) -> Unit, listener: AdStateListener?
    ) {
        // Here and below, the elvis branch reports failure and returns before any timeout or
        // listener is set.
        val ad = pick("banner")?.createBannerAd(activity, container) ?: run { listener?.onLoadFail(); return }
        ad.loadTimeout = timeout
        listen(ad, onAdLoad, listener)
        ad.load()
    }

    fun loadAndShowInstlAd(
        activity: Activity, needCloseBtn: Boolean, needAdLogo: Boolean, needCache: Boolean, fullScreen: Boolean,
        timeout: Int, onAdLoad: (AdBean<InstlAd>) -> Unit, listener: AdStateListener?
    ) {
        val ad = pick("inst")?.createInstlAd(activity) ?: run { listener?.onLoadFail(); return }
        ad.loadTimeout = timeout
        ad.fullScreen = fullScreen
        listen(ad, onAdLoad, listener)
        // Interstitials are started through doShow with the orientation, not through a separate
        // load.
        ad.doShow(isPortrait(activity))
    }

    fun loadAndShowNativeAd(
        activity: Activity, height: Int, needAdLogo: Boolean, needAdClose: Boolean, maxCount: Int, timeout: Int,
        onAdLoad: (AdBean<NativeAd>) -> Unit, listener: NativeAd.Listener
    ) {
        // Native failure goes to listener.onFail; listen gets null, so state events reach only
        // onAdLoad, while the native listener is set on the ad itself.
        val ad = pick("native")?.createNativeAd(activity, height) ?: run { listener.onFail(); return }
        ad.loadTimeout = timeout
        ad.listener = listener
        listen(ad, onAdLoad, null)
        ad.load(maxCount)
    }

    fun loadAndShowRewardVideoAd(
        activity: Activity, loadingDialog: ILoadingDialog, needCache: Boolean, needCloseBtn: Boolean,
        needAdLogo: Boolean, timeout: Int, callback: RewardVideoAd.Callback
    ) {
        // Reward videos skip listen: results reach the caller only through callback, and a failed
        // pick passes null since no ad exists.
        val ad = pick("reward_video")?.createRewardVideoAd(activity, loadingDialog) ?: run { callback.onLoadFail(null); return }
        ad.loadTimeout = timeout
        ad.callback = callback
        ad.loadAndShow(isPortrait(activity))
    }

    /** height: of the ad area in px; onFinish runs once the splash has ended, shown or not. */
    fun loadAndShowSplashAd(
        activity: Activity, container: ViewGroup, height: Int, needCountdown: Boolean, needAnimation: Boolean,
        timeout: Int, onAdLoad: (AdBean<SplashAd>) -> Unit, onFinish: () -> Unit
    ) {
        // With no ad the caller still gets onFinish at once, so a splash screen can move on.
        val ad = pick("splash")?.createSplashAd(activity, container, height) ?: run { onFinish(); return }
        ad.loadTimeout = timeout
        // Wraps the Kotlin function for SplashAd's Java Runnable field.
        ad.onFinish = Runnable(onFinish)
        listen(ad, onAdLoad, null)
        ad.requestAd()
    }
}
