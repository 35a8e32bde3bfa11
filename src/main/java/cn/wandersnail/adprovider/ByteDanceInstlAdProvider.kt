/*
 * Loads and displays a single ByteDance interstitial express ad for AdProviderImpl, which supplies
 * the slot id, the show interval and the canShow gate. doShow requests one ad sized to the screen.
 * The SDK answers through onNativeExpressAdLoad, which keeps the ad, registers this object as its
 * interaction and dislike listener and renders it. onRenderSuccess then shows the ad over the
 * still-living activity, onAdShow stores the show time in MMKV, and destroy releases the last
 * loaded ad.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.view.View

import com.github.lorsavan.util.Logger
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.router.InstlAd

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tencent.mmkv.MMKV

class ByteDanceInstlAdProvider(private val adProvider: AdProviderImpl, activity: Activity) : InstlAd(activity),
    TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener, TTAdDislike.DislikeInteractionCallback {
    private val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    private var mTTAd: TTNativeExpressAd? = null

    override fun doShow() {
        // The accepted size is given in dp, so 84% of the screen width in px is converted first.
        // The height is width * 3 / 2, so a 300 dp width asks for a 300 x 450 dp view.
        val width = UiUtils.px2dpF(UiUtils.getDisplayScreenWidth() * 0.84F)
        // The !! chain throws if the config, its account or its posids is null.
        mTTAdNative.loadInteractionExpressAd(AdSlot.Builder()
            .setCodeId(adProvider.getAdConfig()!!.account!!.posids!!.instl)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(width, width * 3 / 2)
            .build(), this)
    }

    override fun destroy() {
        mTTAd?.destroy()
    }

    override fun onActivityPause() {

    }

    override fun onActivityResume() {
    }

    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Falls back to 1800_000 ms (30 minutes) when the config gives no interstitial interval.
        return adProvider.getAdConfig()?.showInterval?.instl ?: 1800_000L
    }

    override fun onShow() {
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        Logger.d("AdDebug", "ByteDanceInstlAd onNativeExpressAdLoad, size: ${ads?.size}")
        // Only the first ad is used. If the activity has already been collected, the loaded ad is
        // dropped and nothing is rendered.
        if (!ads.isNullOrEmpty() && weakActivity.get() != null) {
            mTTAd = ads[0]
            mTTAd!!.setExpressInteractionListener(this)
            mTTAd!!.setDislikeCallback(weakActivity.get(), this)
            mTTAd!!.render()
        }
    }

    override fun onError(code: Int, msg: String?) {
        Logger.d("AdDebug", "ByteDanceInstlAd onError: $code, $msg")
    }

    override fun onAdClicked(view: View?, type: Int) {
        // Clearing the weak reference makes any later load or render callback for this instance
        // find no activity, so it will not show again.
        weakActivity.clear()
    }

    override fun onAdShow(view: View?, type: Int) {
        Logger.d("AdDebug", "ByteDanceInstlAd onAdShow")
        // Stores the time of this show in milliseconds under a fixed key in the default MMKV
        // instance.
        MMKV.defaultMMKV().encode("interstitial_ad_last_show_millis", System.currentTimeMillis())
    }

    override fun onRenderSuccess(view: View, width: Float, height: Float) {
        Logger.d("AdDebug", "ByteDanceInstlAd onRenderSuccess")
        if (weakActivity.get() != null) {
            // mTTAd is assigned before render() is called in onNativeExpressAdLoad, so it is
            // non-null when the render succeeds.
            mTTAd!!.showInteractionExpressAd(weakActivity.get())
        }
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        Logger.d("AdDebug", "ByteDanceInstlAd onError: $msg, $code")
    }

    override fun onSelected(position: Int, value: String?, selected: Boolean) {
        Logger.d("AdDebug", "ByteDanceInstlAd onSelected, position = $position, value = $value")
    }

    override fun onCancel() {
    }

    override fun onAdDismiss() {
    }
}
