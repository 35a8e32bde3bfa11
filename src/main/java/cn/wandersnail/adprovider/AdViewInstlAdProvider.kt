/*
 * Requests an Instl ad from the AdManager SDK and shows it as soon as the SDK signals readiness.
 * doShow creates a fresh InstlManager, starts the load and registers this object as listener;
 * onAdReady then calls showInstl on the activity if it is still referenced. onAdDisplayed sends an
 * "ad_show" event and writes the display time to MMKV under "interstitial_ad_last_show_millis".
 * destroy releases whichever manager the latest doShow created.
 */
package cn.wandersnail.adprovider

import android.app.Activity

import com.github.lorsavan.util.Logger
import cn.wandersnail.router.InstlAd

import com.kuaiyou.open.AdManager
import com.kuaiyou.open.InstlManager
import com.kuaiyou.open.interfaces.AdViewInstlListener
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

internal class AdViewInstlAdProvider(private val adProvider: AdProviderImpl, activity: Activity) :
    InstlAd(activity), AdViewInstlListener {
    private var instlManager: InstlManager? = null
    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Falls back to 30 * 60 * 1000 = 1800000 when no instl interval is configured.
        return adProvider.adConfig?.showInterval?.instl ?: 30 * 60 * 1000
    }

    override fun doShow() {
        // When the activity is already gone nothing is created and instlManager keeps its earlier
        // value.
        if (weakActivity.get() != null) {
            // A new manager on each call; the field holds only the latest, which onAdReady and
            // destroy use.
            instlManager = AdManager.createInstlAd()
            // The !! chain throws if adConfig, account or posids is missing.
            instlManager!!.loadInstlAd(
                weakActivity.get(),
                adProvider.adConfig!!.account!!.appid,
                adProvider.adConfig!!.account!!.posids!!.instl,
                true
            )
            instlManager!!.setInstlListener(this)
        }
    }

    override fun onAdClicked() {
        Logger.d("AdDebug", "AdViewInterstitialAd onAdClicked")
        MobclickAgent.onEvent(weakActivity.get(), "ad_click", "adview_interstitial")
        // Clearing the weak reference means any later onAdReady sees no activity and skips
        // showInstl.
        weakActivity.clear()
    }

    override fun onAdClosed() {
        Logger.d("AdDebug", "AdViewInterstitialAd onAdClosed")
    }

    override fun onAdDisplayed() {
        Logger.d("AdDebug", "AdViewInterstitialAd onAdDisplayed")
        MobclickAgent.onEvent(weakActivity.get(), "ad_show", "adview_interstitial")
        MMKV.defaultMMKV().encode("interstitial_ad_last_show_millis", System.currentTimeMillis())
    }

    override fun onAdFailedReceived(message: String?) {
        Logger.d("AdDebug", "AdViewInterstitialAd onAdFailedReceived：$message")
    }

    override fun onAdReady() {
        Logger.d("AdDebug", "AdViewInterstitialAd onAdReady")
        // Shows only while the activity is still referenced; otherwise the ready ad is dropped.
        if (weakActivity.get() != null) {
            instlManager?.showInstl(weakActivity.get())
        }
    }

    override fun onAdReceived() {
        Logger.d("AdDebug", "AdViewInterstitialAd onAdDisplayed")
    }

    override fun destroy() {
        instlManager?.destroy()
    }

    override fun pause() {
    }

    override fun resume() {
    }
}
