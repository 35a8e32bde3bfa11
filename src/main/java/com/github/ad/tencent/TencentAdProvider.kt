/*
 * Creates Tencent ads behind a router path once the Tencent SDK has started. initialize stores the
 * account, logger and controller, passes the controller's privacy choices and a channel number to
 * GlobalSetting, and then starts the SDK. Its asynchronous callback sets initState to 1 on success
 * or to 0 on failure. Each create method returns null until initState is 1, and then refreshes the
 * extra user data before building the ad. Because that check comes first, calling a create method
 * before initialize returns null rather than touching the lateinit fields.
 */
package com.github.ad.tencent

import android.app.Activity
import android.app.Application
import android.content.Context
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
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import java.util.Locale

/**
 * 优量汇（腾讯系）
 */
@Route(path = "/tencentad/provider")
class TencentAdProvider : PlatformAdProvider {
    /**
     * -1 until the SDK start callback runs, 0 if the start failed, 1 if it succeeded; only 1
     * allows ads to be created.
     */
    private var initState = -1
    /**
     * Stays 1 until initialize stores the weight passed in; weightValue returns it.
     */
    private var weight = 1
    private lateinit var account: AdAccount
    private lateinit var logger: AdLogger
    private lateinit var controller: AdController

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        if (initState != 1) return null
        // Runs before every ad is built, so each ad uses the controller's location, open ID and
        // shake setting as they are at that moment.
        applyUserData()
        return TencentBannerAd(account, activity, container, logger)
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        if (initState != 1) return null
        applyUserData()
        return TencentInstlAd(account, activity, logger)
    }

    override fun createNativeAd(activity: Activity, width: Int): NativeAd? {
        if (initState != 1) return null
        applyUserData()
        return TencentNativeAd(account, activity, width, logger)
    }

    override fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd? {
        if (initState != 1) return null
        applyUserData()
        return TencentRewardVideoAd(account, activity, loadDialog, logger)
    }

    override fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd? {
        if (initState != 1) return null
        applyUserData()
        return TencentSplashAd(account, activity, container, height, logger)
    }

    override fun init(context: Context?) {
    }

    override fun getInitState(): Int {
        return initState
    }

    override fun initialize(
        application: Application, controller: AdController, account: AdAccount,
        weight: Int, channel: String, logger: AdLogger,
    ) {
        this.account = account
        this.weight = weight
        this.logger = logger
        this.controller = controller

        // The personalized state is passed as 1 when the controller allows personalized ads and as
        // 0 otherwise.
        GlobalSetting.setPersonalizedState(if (controller.isPersonalAdsEnabled()) 1 else 0)
        GlobalSetting.setEnableCollectAppInstallStatus(controller.canReadAppList())
        // Each flag in this map comes straight from one controller permission check, under the
        // keys the SDK reads.
        GlobalSetting.setAgreeReadPrivacyInfo(
            hashMapOf(
                "mac_address" to controller.canReadMacAddress(),
                "android_id" to controller.canUseAndroidId(),
                "device_id" to controller.canReadPhoneState(),
                "location" to controller.canReadLocation()
            )
        )
        GlobalSetting.setAgreePrivacyStrategy(true)
        // Known store channel names map to fixed numbers; any other name, including an empty one,
        // falls back to 999.
        when (channel) {
            "oppo" -> GlobalSetting.setChannel(6)
            "vivo" -> GlobalSetting.setChannel(7)
            "huawei" -> GlobalSetting.setChannel(8)
            "tencent" -> GlobalSetting.setChannel(9)
            "xiaomi" -> GlobalSetting.setChannel(10)
            "baidu" -> GlobalSetting.setChannel(12)
            "meizu" -> GlobalSetting.setChannel(13)
            else -> GlobalSetting.setChannel(999)
        }
        // The SDK is initialized without starting and then started, and initState changes only
        // when the start callback runs.
        GDTAdSdk.initWithoutStart(application, account.unionAppId)
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
                initState = 1
                logger.d("优量汇初始化成功，appid = ${account.unionAppId}")
            }

            override fun onStartFailed(exception: Exception?) {
                initState = 0
                logger.e("优量汇初始化失败，appid = ${account.unionAppId}")
            }
        })
    }

    override fun weightValue(): Int {
        return weight
    }

    private fun applyUserData() {
        val data = hashMapOf<String, String>()
        // Location is sent only when the time, latitude and longitude are all present; if any one
        // is null, none of the three is sent.
        if (controller.getLocationTime() != null &&
            controller.getLatitude() != null &&
            controller.getLongitude() != null) {
            // Locale.ENGLISH keeps the decimal point a dot, and six decimal places are used: a
            // latitude of 31.2304 becomes "31.230400".
            data["lat"] = String.format(Locale.ENGLISH, "%.6f", controller.getLatitude())
            data["lng"] = String.format(Locale.ENGLISH, "%.6f", controller.getLongitude())
            data["loc_time"] = "${controller.getLocationTime()}"
        }
        if (!controller.getWxOpenId().isNullOrEmpty()) {
            data["wxopenid"] = controller.getWxOpenId()!!
        }
        // Sent as "1" or "0" on every call, unlike the location and open ID, which are added only
        // when present.
        data["shakable"] = if (controller.shakable()) "1" else "0"
        GlobalSetting.setExtraUserData(data)
    }

    /**
     * Every ad type name is accepted.
     */
    override fun isAdSupported(type: String): Boolean {
        return true
    }

    override fun account(): AdAccount {
        return account
    }

}
