/*
 * Routes ad creation to one of two ad SDKs, chosen by the account's adPlatform string, after
 * setting up that SDK from the controller's config. initialize must run first because it stores
 * the controller, and every later config lookup and canShow check reads through it; before that,
 * each create method returns null. Each create method checks that its position id is non-empty and
 * then builds a platform-specific provider, passing itself in so the provider can read the config
 * back. The inited flag is set during SDK setup, possibly from an SDK callback, and it gates only
 * splash creation.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import com.github.lorsavan.util.Logger
import cn.wandersnail.router.AdProvider
import cn.wandersnail.router.AdProvider.Controller
import cn.wandersnail.router.AdConfig
import cn.wandersnail.router.BannerAd
import cn.wandersnail.router.InstlAd
import cn.wandersnail.router.NativeAd
import cn.wandersnail.router.RewardVideoAd
import cn.wandersnail.router.SplashAd
import com.github.zalrefen.dialog.BaseDialog

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

class AdProviderImpl : AdProvider {
    /**
     * Null until initialize gets past its appid check; isInitialized reports this value, not
     * whether an SDK is ready.
     */
    private var controller: Controller? = null
    /**
     * Volatile so that a write from the ByteDance init callback is seen by the polling loop in
     * createSplashAd, which may run on another thread.
     */
    @Volatile
    private var inited = false
    /**
     * Read and written only through isSplashAdShown and setSplashAdShown; nothing else in this
     * class changes it.
     */
    private var splashAdShown = false

    override fun initialize(application: Application, controller: Controller) {
        // A null or empty appid leaves controller null, so isInitialized stays false and every
        // create method returns null.
        if (TextUtils.isEmpty(controller.adConfig().account?.appid)) return
        this.controller = controller
        val account = getAdConfig()?.account
        // Any other adPlatform value sets up no SDK and leaves inited false, so createSplashAd
        // later waits the full 1500 ms and returns null.
        when (account?.adPlatform) {
            "tencent" -> {
                GDTAdSdk.init(application, account!!.appid)
                // Tencent setup counts as finished as soon as GDTAdSdk.init returns; the app
                // channel string picks a numeric channel, and any unlisted channel gets 999.
                when (controller.appChannel()) {
                    "tencent" -> GlobalSetting.setChannel(9)
                    "oppo" -> GlobalSetting.setChannel(6)
                    "vivo" -> GlobalSetting.setChannel(7)
                    "huawei" -> GlobalSetting.setChannel(8)
                    "xiaomi" -> GlobalSetting.setChannel(10)
                    "baidu" -> GlobalSetting.setChannel(12)
                    "meizu" -> GlobalSetting.setChannel(13)
                    else -> GlobalSetting.setChannel(999)
                }
                inited = true
            }
            "bytedance" -> {
                val config = TTAdConfig.Builder()
                    .appId(account!!.appid)
                    .useTextureView(false)
                    .appName(account.appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .supportMultiProcess(false)
                    .directDownloadNetworkType()
                    .debug(controller.isDebugMode())
                    .build()
                Logger.d("AdDebug", "TTAdSdk开始初始化，appid = ${account.appid}，appname = ${account.appName}")
                // ByteDance readiness comes through this callback rather than on return; both
                // success and fail set inited, so the splash wait ends either way.
                TTAdSdk.init(application, config, object : TTAdSdk.InitCallback {
                    override fun success() {
                        inited = true
                        Logger.d("AdDebug", "TTAdSdk initialize success")
                    }

                    override fun fail(code: Int, error: String?) {
                        inited = true
                        Logger.e("AdDebug", "TTAdSdk initialize fail. code = $code， error = $error")
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * Left empty; all SDK setup happens in initialize.
     */
    override fun init(context: Context) {
    }

    override fun createRewardVideoAd(
        activity: Activity,
        loadDialog: BaseDialog<*>,
        eventName: String,
        callback: RewardVideoAd.Callback
    ): RewardVideoAd? {
        // With no controller the config is null, the id is null, TextUtils.isEmpty treats it as
        // empty, and the caller gets null.
        val id = getAdConfig()?.account?.posids?.rewardVideo
        if (TextUtils.isEmpty(id)) return null
        // Any unrecognised platform falls back to the ByteDance provider; the same fallback
        // appears in every create method below.
        return when (getAdConfig()?.account?.adPlatform) {
            "bytedance" -> ByteDanceRewardVideoAdProvider(
                this,
                activity,
                loadDialog,
                eventName,
                callback
            )
            "tencent" -> TencentRewardVideoAdProvider(
                this,
                activity,
                loadDialog,
                eventName,
                callback
            )
            else -> ByteDanceRewardVideoAdProvider(this, activity, loadDialog, eventName, callback)
        }
    }

    override fun createBannerAd(
        activity: Activity,
        container: ViewGroup,
        eventName: String
    ): BannerAd? {
        val id = getAdConfig()?.account?.posids?.banner
        if (TextUtils.isEmpty(id)) return null
        return when (getAdConfig()?.account?.adPlatform) {
            "bytedance" -> ByteDanceBannerAdProvider(this, activity, container, eventName)
            "tencent" -> TencentBannerAdProvider(this, activity, container, eventName)
            else -> ByteDanceBannerAdProvider(this, activity, container, eventName)
        }
    }

    override fun createSplashAd(
        activity: Activity,
        container: ViewGroup,
        height: Int
    ): SplashAd? {
        val id = getAdConfig()?.account?.posids?.splash
        if (TextUtils.isEmpty(id)) return null
        // 等待sdk初始化完成
        val millis = System.currentTimeMillis()
        // Blocks the calling thread, checking every 50 ms for up to 1500 ms (about 30 checks); if
        // the init callback lands at 400 ms, the loop exits on the next check, around 450 ms.
        while (System.currentTimeMillis() - millis < 1500) {
            if (inited) break
            try {
                Thread.sleep(50)
            } catch (ignore: Exception) {
            }
        }
        // If setup is still unfinished after the wait, the caller gets null, just as for a missing
        // splash id.
        if (!inited) {
            Logger.e("AdDebug", "广告初始化未完成")
            return null
        }
        return when (getAdConfig()?.account?.adPlatform) {
            "bytedance" -> ByteDanceSplashAdProvider(this, activity, container, height)
            "tencent" -> TencentSplashAdProvider(this, activity, container, height)
            else -> ByteDanceSplashAdProvider(this, activity, container, height)
        }
    }

    override fun createNativeAd(
        activity: Activity,
        container: ViewGroup,
        width: Int,
        eventName: String
    ): NativeAd? {
        val id = getAdConfig()?.account?.posids?.native
        if (TextUtils.isEmpty(id)) return null
        return when (getAdConfig()?.account?.adPlatform) {
            "bytedance" -> ByteDanceNativeAdProvider(
                this,
                activity,
                container,
                width,
                eventName
            )
            "tencent" -> TencentNativeAdProvider(
                this,
                activity,
                container,
                width,
                eventName
            )
            else -> ByteDanceNativeAdProvider(this, activity, container, width, eventName)
        }
    }

    override fun createInstrlAd(activity: Activity): InstlAd? {
        val id = getAdConfig()?.account?.posids?.instl
        if (TextUtils.isEmpty(id)) return null
        return when (getAdConfig()?.account?.adPlatform) {
            "bytedance" -> ByteDanceInstlAdProvider(this, activity)
            "tencent" -> TencentInstlAdProvider(this, activity)
            else -> ByteDanceInstlAdProvider(this, activity)
        }
    }

    /**
     * True as soon as a controller is stored, even while the ByteDance SDK is still starting up or
     * after it has failed.
     */
    override fun isInitialized(): Boolean = controller != null

    override fun destroy() {
    }

    override fun isSplashAdShown(): Boolean = splashAdShown

    override fun setSplashAdShown(shown: Boolean) {
        splashAdShown = shown
    }

    override fun canShow(): Boolean {
        // With no controller, ads are treated as not allowed.
        return controller?.canAdShow() == true
    }

    override fun getAdConfig(): AdConfig? = controller?.adConfig()
}
