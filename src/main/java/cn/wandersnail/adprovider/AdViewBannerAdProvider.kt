/*
 * Loads a banner from the AdManager SDK into the supplied container and reports its lifecycle
 * through listener callbacks that this class implements itself. doLoad clears the container,
 * requests the ad, registers this object as listener, then adds the SDK's banner layout. The SDK
 * later calls onAdReceived or onAdFailedReceived, which set loadFail so isLoadFailed can report
 * the outcome. A received ad and a user close both store the current time in MMKV under
 * "last_banner_ad_showing_millis", and show and click events go to MobclickAgent with the caller's
 * event name.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.github.lorsavan.util.Logger
import cn.wandersnail.router.BannerAd

import com.kuaiyou.open.AdManager
import com.kuaiyou.open.interfaces.AdViewBannerListener
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

internal class AdViewBannerAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    eventName: String
) : BannerAd(activity, container, eventName), AdViewBannerListener {
    private val bannerManager = AdManager.createBannerAd()
    private var loadFail = false
    private var bannerView: View? = null
    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Uses 90 * 1000 = 90000 when adConfig, its showInterval or the banner entry is null.
        return adProvider.adConfig?.showInterval?.banner ?: 90 * 1000
    }

    override fun doLoad() {
        // Returns without loading once the activity behind the weak reference has been collected.
        val activity = weakActivity.get() ?: return
        // Clears any earlier banner so repeated loads do not stack views in the container.
        container.removeAllViews()
        // The !! chain throws if adConfig, account or posids is null, so a loaded config is a
        // precondition of every load.
        bannerManager.loadBannerAd(
            activity,
            adProvider.adConfig!!.account!!.appid ,
            adProvider.adConfig!!.account!!.posids!!.banner,
            5
        )
        bannerManager.setShowCloseBtn(true)
        bannerManager.setRefreshTime(45)
        bannerManager.setBannerListener(this)
        // Kept so onAdClosed removes exactly this view later.
        bannerView = bannerManager.bannerLayout
        container.addView(bannerManager.bannerLayout)
        // The show is counted when the request is made, before the SDK reports whether an ad
        // arrived.
        MobclickAgent.onEvent(weakActivity.get(), "ad_show", eventName)
    }

    //显示横幅广告是否失败
    override fun isLoadFailed(): Boolean {
        return loadFail
    }

    override fun onAdClicked() {
        MobclickAgent.onEvent(weakActivity.get(), "ad_click", eventName)
    }

    override fun onAdClosed() {
        // Null until doLoad has run; a close before any load leaves the container alone but still
        // records the time.
        if (bannerView != null) {
            container.removeView(bannerView)
        }
        MMKV.defaultMMKV().encode("last_banner_ad_showing_millis", System.currentTimeMillis())
    }

    override fun onAdDisplayed() {
        Logger.d("AdDebug", "AdViewBannerAd onAdDisplayed")
    }

    override fun onAdFailedReceived(message: String?) {
        Logger.d("AdDebug", "AdViewBannerAd onAdFailedReceived：$message")
        // Stays true until a later onAdReceived resets it.
        loadFail = true
    }

    override fun onAdReceived() {
        Logger.d("AdDebug", "AdViewBannerAd onAdReceived")
        loadFail = false
        MMKV.defaultMMKV().encode("last_banner_ad_showing_millis", System.currentTimeMillis())
    }

    override fun destroy() {
    }

    override fun pause() {
    }

    override fun resume() {
    }
}
