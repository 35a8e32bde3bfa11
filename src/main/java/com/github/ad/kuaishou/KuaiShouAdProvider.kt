/*
 * Connects the Kuaishou ad SDK to the router's PlatformAdProvider contract. initialize stores the
 * host's controller, account, weight and logger, and builds an SdkConfig whose custom controller
 * answers the SDK's privacy and device queries from the AdController. It then initializes and
 * starts the SDK. The start callback records success or failure in initState, and every create*
 * factory returns an ad only while initState is 1. Ads requested before that callback fires, or
 * after a failure, come back as null; banners are never supplied.
 */
package com.github.ad.kuaishou

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.github.router.ad.AdAccount
import com.github.router.ad.AdController
import com.github.router.ad.AdLogger
import com.github.router.ad.BannerAd
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.InstlAd
import com.github.router.ad.NativeAd
import com.github.router.ad.PlatformAdProvider
import com.github.router.ad.RewardVideoAd
import com.github.router.ad.SplashAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.KsInitCallback
import com.kwad.sdk.api.SdkConfig

/**
 * Registered under this ARouter path so the router can look the provider up by path.
 */
@Route(path = "/kuaishouad/provider")
class KuaiShouAdProvider : PlatformAdProvider {

    /**
     * These three are set only in initialize, so account() called before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adAccount: AdAccount
    private lateinit var adLogger: AdLogger
    private lateinit var adController: AdController
    /**
     * Stays 1 until initialize overwrites it with the host-supplied weight.
     */
    private var weight: Int = 1
    //-1:未初始化，1:初始化成功，0:初始化失败
    private var initState = -1

    /**
     * Does nothing; all setup happens in initialize, which receives the Application and host
     * objects.
     */
    override fun init(context: Context?) {}

    override fun initialize(application: Application,
                            controller: AdController,
                            account: AdAccount,
                            weight: Int,
                            channel: String,
                            logger: AdLogger) {
        adAccount = account
        this.weight = weight
        adLogger = logger
        adController = controller
        // A null app name falls back to a fixed string, and SDK debug output follows
        // logger.enabled.
        val builder = SdkConfig.Builder()
                .appId(account.getUnionAppId())
                .appName(account.getUnionAppName() ?: "Android tool app")
                .showNotification(true)
                .debug(logger.enabled)
        val customController = object : KsCustomController() {
            override fun canReadLocation(): Boolean = controller.canReadLocation()
            override fun canUseMacAddress(): Boolean = controller.canReadMacAddress()
            override fun canUseStoragePermission(): Boolean = controller.canUseStorage()
            // A null from the controller is passed to the SDK as an empty string; getImei and
            // getOaid below do the same.
            override fun getMacAddress(): String = controller.getMacAddress() ?: ""
            override fun canReadInstalledPackages(): Boolean = controller.canReadAppList()
            override fun getImei(): String = controller.getImei() ?: ""
            override fun canUsePhoneState(): Boolean = controller.canReadPhoneState()
            override fun getOaid(): String = controller.getOaid() ?: ""
            // 仅当宿主未提供OAID时才允许SDK自行获取
            override fun canUseOaid(): Boolean = controller.getOaid()?.isNotEmpty() != true
            override fun getLocation(): Location? {
                // A Location is built only when both coordinates are present, otherwise null. The
                // controller's time is multiplied by 1000 into Location's milliseconds, so 1000
                // becomes 1000000, and a missing time gives 0.
                return if (controller.getLatitude() != null && controller.getLongitude() != null) {
                    val locationInfo = Location("gps")
                    locationInfo.latitude = controller.getLatitude()!!
                    locationInfo.longitude = controller.getLongitude()!!
                    locationInfo.time = (controller.getLocationTime() ?: 0) * 1000L
                    locationInfo
                } else null
            }
        }
        builder.customController(customController)
        // Both recommendation flags are read once, at initialize time, and are not refreshed
        // afterwards.
        KsAdSDK.setPersonalRecommend(controller.isPersonalAdsEnabled())
        KsAdSDK.setProgrammaticRecommend(controller.isProgrammaticAdsEnabled())
        // initState is changed only here, so until one of these callbacks runs it stays -1.
        builder.setStartCallback(object : KsInitCallback {
            override fun onSuccess() {
                initState = 1
                adLogger.d("快手联盟初始化成功，appid = ${account.getUnionAppId()}")
            }

            // The failure code and message are not logged, only the fact of failure.
            override fun onFail(code: Int, msg: String?) {
                initState = 0
                adLogger.d("快手联盟初始化失败")
            }
        })
        // init is given the full config, including the start callback, before start is called.
        KsAdSDK.init(application, builder.build())
        KsAdSDK.start()
    }

    override fun account(): AdAccount = adAccount
    override fun weightValue(): Int = weight
    override fun getInitState(): Int = initState
    /**
     * Only the exact string "banner" is rejected; any other type string, even an unknown one,
     * reports true.
     */
    override fun isAdSupported(type: String): Boolean = type != "banner"
    /**
     * Always null, which matches the banner rejection in isAdSupported.
     */
    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? = null
    /**
     * Splash is the only factory that passes the AdController through to the ad.
     */
    override fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd? {
        return when (initState) {
            1 -> KuaiShouSplashAd(adController, adAccount, activity, container, height, adLogger)
            else -> null
        }
    }

    override fun createNativeAd(activity: Activity, width: Int): NativeAd? =
            when (initState) {
                1 -> KuaiShouNativeAd(adAccount, activity, width, adLogger)
                else -> null
            }
    override fun createInstlAd(activity: Activity): InstlAd? =
            when (initState) {
                1 -> KuaiShouInstlAd(adAccount, activity, adLogger)
                else -> null
            }
    override fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd? =
            when (initState) {
                1 -> KuaiShouRewardVideoAd(adAccount, activity, loadDialog, adLogger)
                else -> null
            }
}
