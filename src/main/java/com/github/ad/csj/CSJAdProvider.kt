/*
 * Connects the ByteDance ad SDK to the app's ad router, which finds it by the path in @Route.
 * initialize stores the account, weight, logger and controller, then builds a TTAdConfig. That
 * config takes its privacy answers from the controller and its extra data from a JSON array of
 * name/value flags. It then posts SDK init and start to the main thread. SdkInitCallback writes
 * the result into initState: -1 until the callback runs, 1 when the SDK is ready, 0 otherwise.
 * Each create method returns null until initState is 1, or when the controller reports a geo
 * address outside mainland China; otherwise it hands the stored account and logger to a new ad
 * object.
 */
package com.github.ad.csj

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.github.router.ad.AdAccount
import com.github.router.ad.AdController
import com.github.router.ad.AdLogger
import com.github.router.ad.AdUtil
import com.github.router.ad.BannerAd
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.InstlAd
import com.github.router.ad.NativeAd
import com.github.router.ad.PlatformAdProvider
import com.github.router.ad.RewardVideoAd
import com.github.router.ad.SplashAd
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/csjad/provider")
class CSJAdProvider : PlatformAdProvider {

    /**
     * account, logger and controller are lateinit and are set only in initialize, so account()
     * throws if it is called before then.
     */
    private lateinit var account: AdAccount
    private var weight = 1
    /**
     * Stays -1 from construction until SdkInitCallback runs, which can only happen after
     * initialize has posted init.
     */
    private var initState = -1
    private lateinit var logger: AdLogger
    private lateinit var controller: AdController

    override fun init(context: Context?) = Unit

    override fun account(): AdAccount = account

    override fun getInitState(): Int = initState

    override fun isAdSupported(type: String): Boolean = true

    override fun weightValue(): Int = weight

    override fun initialize(
        application: Application, controller: AdController,
        account: AdAccount, weight: Int, channel:String, logger: AdLogger
    ) {
        this.account = account
        this.weight = weight
        this.logger = logger
        this.controller = controller
        val config = TTAdConfig.Builder()
            .appId(account.getUnionAppId())
            .useTextureView(false)
            .appName(account.getUnionAppName())
            .titleBarTheme(1)
            .allowShowNotify(true).supportMultiProcess(controller.supportMultiProcess())
            .directDownloadNetworkType().useMediation(false)
            .debug(logger.getEnabled())
        // The SDK asks CustomController what it may read, and each answer comes from the
        // controller's privacy switches.
        config.customController(CustomController(controller))
        // buildConfigJson returns "" on any exception, and the blank check then leaves the config
        // without extra data.
        val dynamicData = buildConfigJson()
        if (dynamicData.isNotBlank()) {
            config.data(dynamicData)
        }
        // Init and start run later on the main looper, so initState is still -1 when initialize
        // returns, and every create call returns null until the callback fires.
        Handler(Looper.getMainLooper()).post {
            TTAdSdk.init(application, config.build())
            TTAdSdk.start(SdkInitCallback(this, logger, account))
        }
    }

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        if (isAdRestricted()) {
            return null
        }
        return CsjBannerAd(account, activity, container, logger)
    }

    override fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd? {
        if (isAdRestricted()) {
            return null
        }
        return CsjSplashAd(account, activity, container, height, logger)
    }

    override fun createNativeAd(activity: Activity, width: Int): NativeAd? {
        if (isAdRestricted()) {
            return null
        }
        return ByteDanceNativeAd(account, activity, width, logger)
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        if (isAdRestricted()) {
            return null
        }
        return ByteDanceInstlAd(account, activity, logger)
    }

    override fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd? {
        if (isAdRestricted()) {
            return null
        }
        return CsjRewardVideoAd(account, activity, loadDialog, logger)
    }

    private fun isAdRestricted(): Boolean {
        // This check runs first, so the lateinit controller is never read before initialize has
        // set it.
        if (initState != 1) {
            return true
        }
        // A null or empty geo address counts as unrestricted; only a non-empty address that AdUtil
        // rejects blocks ads.
        if (!controller.geoAddress().isNullOrEmpty() && !AdUtil.isChinaMainland(controller.geoAddress()!!)) {
            return true
        }
        return false
    }

    private class CustomController(private val controller: AdController) : TTCustomController() {

        override fun isCanUseLocation(): Boolean = controller.canReadLocation()

        override fun isCanUseWifiState(): Boolean = controller.canReadMacAddress()

        override fun isCanUseWriteExternal(): Boolean = controller.canUseStorage()

        override fun isCanUsePhoneState(): Boolean = controller.canReadPhoneState()

        override fun isCanUseAndroidId(): Boolean = controller.canUseAndroidId()

        override fun alist(): Boolean = controller.canReadAppList()

        override fun getDevOaid(): String? = controller.getOaid()

        override fun getMacAddress(): String? = controller.getMacAddress()

        override fun getDevImei(): String? = controller.getImei()

        override fun getMediationPrivacyConfig(): IMediationPrivacyConfig = CustomPrivacyConfig(controller)

        override fun getTTLocation(): LocationProvider? {
            // The SDK gets a location provider only when both latitude and longitude are non-null.
            if (controller.getLatitude() == null || controller.getLongitude() == null) {
                return null
            }
            return CustomLocationProvider(controller)
        }
    }

    /**
     * With personal ads on and shaking off, the result is
     * [{"name":"personal_ads_type","value":"1"},{"name":"is_shake_ads","value":"0"}].
     */
    private fun buildConfigJson(): String {
        return try {
            val array = JSONArray()
            val value1 = JSONObject()
            value1.put("name", "personal_ads_type")
            value1.put("value", if (controller.isPersonalAdsEnabled()) "1" else "0")
            array.put(value1)
            val value2 = JSONObject()
            value2.put("name", "is_shake_ads")
            value2.put("value", if (controller.shakable()) "1" else "0")
            array.put(value2)
            return array.toString()
        } catch (_: Exception) {
            ""
        }
    }

    private class SdkInitCallback(
        private val provider: CSJAdProvider,
        private val logger: AdLogger,
        private val account: AdAccount
    ) : TTAdSdk.Callback {

        override fun success() {
            // A success callback alone does not give state 1; isSdkReady must also be true, or ads
            // stay restricted with state 0.
            provider.initState = if (TTAdSdk.isSdkReady()) 1 else 0
            logger.d("穿山甲初始化成功，name = ${account.getUnionAppName()}，appId = ${account.getUnionAppId()}")
        }

        override fun fail(code: Int, msg: String?) {
            provider.initState = 0
            logger.e("穿山甲初始化失败：$msg，name = ${account.getUnionAppName()}，appId = ${account.getUnionAppId()}")
        }
    }
}
