/*
 * Gates every ad format behind two checks before handing work to the ad provider held by MKMP.
 * isNoAdTimePassed compares the app's first-run timestamp with a per-format quiet period taken
 * from the app config. Each has* query adds a check that the provider knows a code id for that
 * format. Each loadAndShow* method runs the quiet-period check and then forwards to the provider.
 * On either failure it reports through the caller's own listener or callback, and when the
 * provider is missing it asks MKMP to create one for later calls.
 */
package galbedex.lib.helper

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.Keep
import com.github.lorsavan.util.Logger
import com.github.router.ad.AdBean
import com.github.router.ad.AdStateListener
import com.github.router.ad.BannerAd
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.InstlAd
import com.github.router.ad.NativeAd
import com.github.router.ad.RewardVideoAd
import com.github.router.ad.SplashAd
import galbedex.lib.MKMP
import galbedex.lib.entity.AdCtrl
import galbedex.lib.utils.AppUtils

@Keep
object AdHelper {

    /**
     * True only when the banner quiet period is over and the provider reports a banner code id; a
     * null provider makes the comparison with true fail, so the result is false.
     */
    fun hasBannerAd(): Boolean =
        isNoAdTimePassed("banner", AppUtils.appConfig?.adCtrl) &&
                MKMP.instance.adProvider?.isCodeIdExists("banner") == true

    fun hasInstlAd(): Boolean =
        isNoAdTimePassed("inst", AppUtils.appConfig?.adCtrl) &&
                MKMP.instance.adProvider?.isCodeIdExists("inst") == true

    fun hasNativeAd(): Boolean =
        isNoAdTimePassed("native", AppUtils.appConfig?.adCtrl) &&
                MKMP.instance.adProvider?.isCodeIdExists("native") == true

    fun hasRewardVideoAd(): Boolean =
        isNoAdTimePassed("reward_video", AppUtils.appConfig?.adCtrl) &&
                MKMP.instance.adProvider?.isCodeIdExists("reward_video") == true

    fun hasSplashAd(): Boolean =
        isNoAdTimePassed("splash", AppUtils.appConfig?.adCtrl) &&
                MKMP.instance.adProvider?.isCodeIdExists("splash") == true

    /**
     * The type string must match the ones used by the has* and loadAndShow* methods; an unknown
     * type gets a zero duration.
     */
    fun isNoAdTimePassed(type: String, ctrl: AdCtrl?): Boolean =
        run {
            val timestamp = MKMP.instance.appFirstRunTimestamp()
            // With no first-run time recorded (zero or less) or no ad config there is no quiet
            // period, and the method returns true.
            if (timestamp > 0 && ctrl != null) {
                // Shut durations are in minutes: a null value or an unknown type becomes 0, and
                // multiplying by 60_000L gives milliseconds as a Long, e.g. splashShutDuration =
                // 30 gives 1,800,000.
                val duration = (when (type) {
                    "splash" -> ctrl.splashShutDuration
                    "banner" -> ctrl.bannerShutDuration
                    "native" -> ctrl.nativeShutDuration
                    "inst" -> ctrl.instlShutDuration
                    "reward_video" -> ctrl.rewardShutDuration
                    else -> 0
                } ?: 0) * 60_000L
                // Example: first run at T and now T + 600,000 with a 1,800,000 duration gives
                // remaining = 1,200,000, so the ad is blocked; once now passes T + duration the
                // value is zero or less and the check passes.
                val remaining = timestamp + duration - System.currentTimeMillis()
                if (remaining > 0) {
                    Logger.e("AdDebug", "广告不支持显示：距离首次安装未过免显时长，时长 = ${duration}毫秒，剩余 = ${remaining}毫秒")
                    // Debug mode still logs the block but lets the ad through.
                    if (MKMP.instance.isDebugMode()) {
                        Logger.d("AdDebug", "当前为调试模式，绕过限制")
                    } else {
                        // run is inline, so this return leaves isNoAdTimePassed itself, not just
                        // the lambda.
                        return false
                    }
                }
            }
            true
        }

    fun loadAndShowBannerAd(
        activity: Activity,
        container: ViewGroup,
        needCloseBtn: Boolean,
        needAdLogo: Boolean,
        timeout: Int,
        onAdLoad: (AdBean<BannerAd>) -> Unit,
        listener: AdStateListener? = null
    ) {
        // The gate runs here on its own, so callers that skip hasBannerAd are still blocked; the
        // code id check is not repeated, and a blocked banner is reported as a load failure.
        if (!isNoAdTimePassed("banner", AppUtils.appConfig?.adCtrl)) {
            listener?.onLoadFail()
            return
        }
        MKMP.instance.adProvider?.loadAndShowBannerAd(
            activity,
            container,
            needCloseBtn,
            needAdLogo,
            timeout,
            onAdLoad,
            listener
        ) ?: run {
            // This fallback runs when the call chain yields null, as it does when adProvider is
            // null; the listener hears the failure first, then a provider is created so later
            // calls can succeed.
            listener?.onLoadFail()
            MKMP.instance.createAdProvider()
            Logger.e("AdDebug", "横幅不支持显示，AdProvider未实例化")
        }
    }

    fun loadAndShowInstlAd(
        activity: Activity,
        needCloseBtn: Boolean,
        needAdLogo: Boolean,
        needCache: Boolean,
        fullScreen: Boolean,
        timeout: Int,
        onAdLoad: (AdBean<InstlAd>) -> Unit,
        listener: AdStateListener? = null
    ) {
        // Same gate and fallback as the banner path, keyed by the type string inst.
        if (!isNoAdTimePassed("inst", AppUtils.appConfig?.adCtrl)) {
            listener?.onLoadFail()
            return
        }
        MKMP.instance.adProvider?.loadAndShowInstlAd(
            activity,
            needCloseBtn,
            needAdLogo,
            needCache,
            fullScreen,
            timeout,
            onAdLoad,
            listener
        ) ?: run {
            listener?.onLoadFail()
            MKMP.instance.createAdProvider()
            Logger.e("AdDebug", "插屏不支持显示，AdProvider未实例化")
        }
    }

    fun loadAndShowNativeAd(
        activity: Activity,
        height: Int,
        needAdLogo: Boolean,
        needAdClose: Boolean,
        maxCount: Int,
        timeout: Int,
        onAdLoad: (AdBean<NativeAd>) -> Unit,
        listener: NativeAd.Listener
    ) {
        // Native ads report failure through the non-null NativeAd.Listener's onFail rather than an
        // AdStateListener.
        if (!isNoAdTimePassed("native", AppUtils.appConfig?.adCtrl)) {
            listener.onFail()
            return
        }
        MKMP.instance.adProvider?.loadAndShowNativeAd(
            activity,
            height,
            needAdLogo,
            needAdClose,
            maxCount,
            timeout,
            onAdLoad,
            listener
        ) ?: run {
            listener.onFail()
            MKMP.instance.createAdProvider()
            Logger.e("AdDebug", "信息流不支持显示，AdProvider未实例化")
        }
    }

    fun loadAndShowRewardVideoAd(
        activity: Activity,
        loadingDialog: ILoadingDialog,
        needCache: Boolean,
        needCloseBtn: Boolean,
        needAdLogo: Boolean,
        callback: RewardVideoAd.Callback
    ) {
        // A blocked or provider-less reward video calls onLoadFail with null, since no ad object
        // exists yet.
        if (!isNoAdTimePassed("reward_video", AppUtils.appConfig?.adCtrl)) {
            callback.onLoadFail(null)
            return
        }
        // The provider gets a fixed 10_000 timeout, and the caller's callback is wrapped so each
        // ad handed back is destroyed after the caller has seen it.
        MKMP.instance.adProvider?.loadAndShowRewardVideoAd(
            activity,
            loadingDialog,
            needCache,
            needCloseBtn,
            needAdLogo,
            10_000,
            DelegatingRewardCallback(callback)
        ) ?: run {
            callback.onLoadFail(null)
            MKMP.instance.createAdProvider()
            Logger.e("AdDebug", "激励视频不支持显示，AdProvider未实例化")
        }
    }

    fun loadAndShowRewardVideoAd(
        activity: Activity,
        loadingDialog: ILoadingDialog,
        needCache: Boolean,
        needCloseBtn: Boolean,
        needAdLogo: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // The lambda variant receives false when the gate blocks.
        if (!isNoAdTimePassed("reward_video", AppUtils.appConfig?.adCtrl)) {
            callback(false)
            return
        }
        // FunctionRewardCallback turns each provider event into one call of the lambda and then
        // destroys the ad.
        MKMP.instance.adProvider?.loadAndShowRewardVideoAd(
            activity,
            loadingDialog,
            needCache,
            needCloseBtn,
            needAdLogo,
            10_000,
            FunctionRewardCallback(callback)
        ) ?: run {
            callback(false)
            MKMP.instance.createAdProvider()
            Logger.e("AdDebug", "激励视频不支持显示，AdProvider未实例化")
        }
    }

    fun loadAndShowSplashAd(
        activity: Activity,
        container: ViewGroup,
        height: Int,
        needCountdown: Boolean,
        needAnimation: Boolean,
        timeout: Int,
        onAdLoad: (AdBean<SplashAd>) -> Unit,
        onFinish: () -> Unit
    ) {
        // A blocked splash calls onFinish at once so the caller's flow moves past the splash.
        if (!isNoAdTimePassed("splash", AppUtils.appConfig?.adCtrl)) {
            onFinish()
            return
        }
        MKMP.instance.adProvider?.loadAndShowSplashAd(
            activity,
            container,
            height,
            needCountdown,
            needAnimation,
            timeout,
            onAdLoad,
            onFinish
        ) ?: run {
            // onFinish also runs in the no-provider fallback, so the caller is not left waiting on
            // the splash.
            onFinish()
            MKMP.instance.createAdProvider()
            Logger.e("AdDebug", "开屏不支持显示，AdProvider未实例化")
        }
    }
}
