/*
 * Shows a splash ad through the kuaiyou SpreadManager and reports its lifecycle. requestAd loads
 * the ad into the container, registers this object as listener and arms a timeout on the
 * base-class handler. The close, user-close, prepare-close and failure callbacks, plus the
 * timeout, all end in handleCallback. onAdDisplayed cancels the timeout, marks
 * adProvider.splashAdShown, sends an analytics event and records the display time.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup

import com.github.lorsavan.util.Logger
import cn.wandersnail.router.SplashAd

import com.kuaiyou.open.AdManager
import com.kuaiyou.open.SpreadManager
import com.kuaiyou.open.interfaces.AdViewSpreadListener
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

/**
 * 开屏广告AdView实现
 */
internal class AdViewSplashAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    height: Int
) : SplashAd(activity, container, height), AdViewSpreadListener {
    /**
     * Lets the splash flow continue when the SDK never reports a display; only onAdDisplayed
     * removes it.
     */
    private val timeoutRunnable = Runnable {
        Logger.d("AdDebug", "AdViewSplashAd 加载超时")
        handleCallback()
    }
    private val spreadManager: SpreadManager = AdManager.createSpreadAd()
    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    /**
     * Uses the configured splash interval, otherwise 2 * 60 * 1000 = 120000 ms.
     */
    override fun defaultShowInterval() = adProvider.adConfig?.showInterval?.splash ?: 2 * 60 * 1000L

    override fun destroy() {
        spreadManager.destroy()
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun onAdClicked() {
        MobclickAgent.onEvent(activity.applicationContext, "ad_click", "adview_splash")
    }

    override fun onAdClosed() {
        handleCallback()
    }

    override fun onAdClosedByUser() {
        handleCallback()
    }

    override fun onAdDisplayed() {
        Logger.d("AdDebug", "AdViewSplashAd onAdDisplayed")
        // Cancelling here stops the timeout from ending an ad that is already on screen.
        handler.removeCallbacks(timeoutRunnable)
        adProvider.splashAdShown = true
        MobclickAgent.onEvent(activity, "ad_show", "adview_splash")
        // Stores the display time under splash_ad_last_show_millis in the default MMKV instance.
        MMKV.defaultMMKV().encode("splash_ad_last_show_millis", System.currentTimeMillis())
    }

    override fun onAdFailedReceived(failedString: String?) {
        Logger.d("AdDebug", "AdViewSplashAd onAdFailedReceived: $failedString")
        handleCallback()
    }

    override fun onAdReceived() {
        Logger.d("AdDebug", "AdViewSplashAd onAdReceived")
    }

    override fun onAdSpreadPrepareClosed() {
        handleCallback()
    }

    override fun onRenderSuccess() {
        Logger.d("AdDebug", "AdViewSplashAd onRenderSuccess")
    }

    override fun requestAd() {
        if (weakActivity.get() != null) {
            // adConfig, account and posids must be non-null here; otherwise the !! operators throw
            // NullPointerException.
            spreadManager.loadSpreadAd(
                activity,
                adProvider.adConfig!!.account!!.appid,
                adProvider.adConfig!!.account!!.posids!!.splash,
                container
            )
            spreadManager.setBackgroundColor(Color.WHITE)
            spreadManager.setSpreadNotifyType(1)
            spreadManager.setSpreadListener(this)
            // Give up on the ad if it has not been displayed within 5 seconds
            handler.postDelayed(timeoutRunnable, 5000)
        } else {
            // With the activity gone, no ad is loaded and the flow moves on at once.
            handleCallback()
        }
    }
}
