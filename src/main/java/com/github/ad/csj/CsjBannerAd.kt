/*
 * Loads one ByteDance express banner and shows it in the given container. load checks the activity
 * and code id, destroys any earlier ad, sizes the slot to the screen width, starts the load
 * timeout and sends the request. This object receives every SDK callback: load, render,
 * interaction and dislike. The first loaded ad is rendered, and a successful render replaces the
 * container's children with the ad view. A dislike selection, a dismiss and destroy all take the
 * view out again.
 */
package com.github.ad.csj

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.github.lorsavan.util.AndroidUiUtils
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.AdStateListener
import com.github.router.ad.BannerAd

class CsjBannerAd(
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    logger: AdLogger
) : BannerAd(account, activity, container, logger), TTNativeExpressAd.AdInteractionListener,
    TTAdDislike.DislikeInteractionCallback, TTAdNative.NativeExpressAdListener {

    private var adView: View? = null
    private var expressAd: TTNativeExpressAd? = null
    private val adNative = TTAdSdk.getAdManager().createAdNative(activity)

    override fun load() {
        // If the activity is already gone, load returns without reporting a failure.
        weakActivity.get() ?: return
        val codeId = account.getBannerCodeId(0)
        if (codeId.isNullOrEmpty()) {
            onLoadFail()
            logger?.e("ByteDanceBannerAd 没有可用广告位")
            return
        }
        // The previous ad is destroyed before a new request so two express ads never stay alive
        // together.
        expressAd?.destroy()
        val width = AndroidUiUtils.pxToDpFloat(AndroidUiUtils.getScreenWidth().toFloat())
        // Fixed 640:100 aspect in dp, e.g. a 360 dp wide screen asks for 360 x 56.25.
        val height = width * 100 / 640
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setExpressViewAcceptedSize(width, height)
            .build()
        // The timeout starts before the request; among these callbacks only onNativeExpressAdLoad
        // cancels it.
        startLoadTimeoutRunnable()
        adNative.loadBannerExpressAd(adSlot, this)
    }

    override fun onError(code: Int, message: String?) {
        logger?.e("ByteDanceBannerAd onError: $code, $message")
        // For error code 20001, when AdCooldown.isAdCooldownElapsed(this) is true, saveDisplayTime
        // gets a timestamp 600 × 1000 ms, ten minutes, past now.
        if (code == 20001 && AdCooldown.isAdCooldownElapsed(this)) {
            saveDisplayTime(true, System.currentTimeMillis() + 600 * 1000)
        }
        onLoadFail()
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        logger?.d("ByteDanceBannerAd onNativeExpressAdLoad")
        cancelLoadTimeoutRunnable()
        val activity = weakActivity.get() ?: return
        if (ads.isNullOrEmpty()) {
            onLoadFail()
            return
        }
        // onLoad fires before rendering, and only the first ad in the list is used.
        adStateListener?.onLoad()
        expressAd = ads[0]
        // The ad rotates every 45 × 1000 = 45 000 ms.
        expressAd?.setSlideIntervalTime(45 * 1000)
        expressAd?.setExpressInteractionListener(this)
        expressAd?.setDislikeCallback(activity, this)
        expressAd?.render()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        logger?.d("ByteDanceBannerAd onRenderSuccess")
        // The display time is saved even when the activity is gone and the view is not added.
        saveDisplayTime(true)
        weakActivity.get() ?: return
        adView = view
        // Clearing the container first keeps a reload from stacking two banners.
        container.removeAllViews()
        container.addView(view)
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        logger?.d("ByteDanceBannerAd onError: $msg, $code")
        onLoadFail()
    }

    override fun onAdClicked(view: View?, type: Int) {
        adStateListener?.onClicked()
    }

    override fun onAdShow(view: View?, type: Int) {
        logger?.d("ByteDanceBannerAd onAdShow")
        saveDisplayTime(true)
        adStateListener?.onShow()
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        logger?.d("ByteDanceBannerAd onSelected, position = $position, value = $value")
        removeAdView()
    }

    override fun onCancel() = Unit

    override fun onShow() {
        adStateListener?.onShow()
    }

    override fun onAdDismiss() {
        adStateListener?.onDismiss()
        removeAdView()
    }

    override fun onActivityResume() = Unit

    override fun onActivityStop() = Unit

    /**
     * The view leaves the container before the ad is destroyed, and the nulled field makes a
     * second destroy do nothing.
     */
    override fun destroy() {
        removeAdView()
        expressAd?.destroy()
        expressAd = null
    }

    private fun removeAdView() {
        // Does nothing if no render has succeeded; otherwise only the container child is removed.
        val adView = adView ?: return
        container.removeView(adView)
    }
}
