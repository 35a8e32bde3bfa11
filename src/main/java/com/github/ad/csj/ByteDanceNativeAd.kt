/*
 * Loads a batch of ByteDance native express ads, wraps each in an ExpressAdHolder and renders one
 * into a caller's container on request. load clears the previous batch, starts the timeout and
 * registers this object as the load listener. onNativeExpressAdLoad attaches dislike and
 * interaction callbacks to every ad and passes the holders to listener. show stores the container
 * and renders the matching ad, and onRenderSuccess then swaps the rendered view into that
 * container.
 */
package com.github.ad.csj

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.github.lorsavan.util.AndroidUiUtils
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.NativeAd

// 穿山甲信息流接口
class ByteDanceNativeAd(
    account: AdAccount,
    activity: Activity,
    width: Int,
    logger: AdLogger,
) : NativeAd(account, activity, width, logger),
    TTAdNative.NativeExpressAdListener,
    TTNativeExpressAd.AdInteractionListener {

    private val adNative: TTAdNative =
        TTAdSdk.getAdManager().createAdNative(activity)

    /**
     * Holds only the current batch, because load empties it through destroy before requesting new
     * ads.
     */
    private val holders = ArrayList<ExpressAdHolder>()
    /**
     * Set by show and read by onRenderSuccess, so a rendered view goes into the container from the
     * latest show call.
     */
    private var container: ViewGroup? = null

    override fun destroy() {
        holders.forEach {
            // Each view is detached from its parent before its ad is destroyed.
            val parent = it.view.parent
            if (parent is ViewGroup) {
                parent.removeView(it.view)
            }
            it.expressAd.destroy()
        }

        holders.clear()
    }

    override fun load(size: Int) {
        destroy()
        weakActivity.get() ?: return

        val codeId = account.getNativeCodeId(0)
        if (codeId.isNullOrEmpty()) {
            onLoadFail()
            logger.e("ByteDanceNativeAd 没有可用广告位")
            return
        }

        // Requests size ads at the given pixel width converted to dp, with the height passed as 0.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(size)
            .setExpressViewAcceptedSize(AndroidUiUtils.pxToDpFloat(width.toFloat()), 0f)
            .build()

        startLoadTimeoutRunnable()
        adNative.loadNativeExpressAd(adSlot, this)
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        if (ads.isNullOrEmpty()) {
            onLoadFail()
            return
        }
        cancelLoadTimeoutRunnable()
        // If the activity is gone, the timeout is already cancelled and no holder, callback or
        // event is produced.
        val activity = weakActivity.get() ?: return
        ads.forEach {
            holders.add(ExpressAdHolder(it))
            // Each ad gets its own dislike callback, so a chosen reason closes that ad.
            it.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                override fun onSelected(position: Int, reason: String?, enforce: Boolean) {
                    logger.d("ByteDanceNativeAd onSelected, position = $position, value = $reason")
                    it.expressAdView?.let { view -> listener?.onClosed(view) }
                }

                override fun onCancel() {
                }
            })
            it.setExpressInteractionListener(this)
        }

        adStateListener?.onLoad()
        listener?.onLoad(holders)

        // onCached is sent for each holder only after the whole batch has been delivered through
        // onLoad.
        holders.forEach { listener?.onCached(it) }
    }

    override fun onAdClicked(view: View?, type: Int) {
        view?.let { listener?.onClicked(it) }
        adStateListener?.onClicked()
    }

    override fun onAdDismiss() {
        adStateListener?.onDismiss()
    }

    override fun onAdShow(view: View?, type: Int) {
        logger.d("ByteDanceNativeAd onAdShow: $${type}")
        adStateListener?.onShow()
        saveDisplayTime(true)
        view?.let { listener?.onShow(it) }
    }

    override fun onError(code: Int, message: String?) {
        logger.e("ByteDanceNativeAd onError: $code, $message")
        // Error code 20001 saves a display time 10 minutes ahead, but only if AdCooldown reports
        // the cooldown elapsed.
        if (code == 20001  && AdCooldown.isAdCooldownElapsed(this)) {
            saveDisplayTime(true, System.currentTimeMillis() + 10 * 60 * 1000L)
        }
        onLoadFail()
    }

    override fun onRenderFail(view: View?, message: String?, code: Int) {
        logger.e("ByteDanceNativeAd onRenderSuccess：$message，$code")
        listener?.onFail()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        logger.d("ByteDanceNativeAd onRenderSuccess")
        view?.let { container?.removeAllViews(); container?.addView(it) }
    }

    override fun show(container: ViewGroup, ad: Ad) {
        this.container = container
        // The lookup uses equality on holder objects, which ExpressAdHolder does not override, so
        // only a holder from the current batch matches; otherwise nothing renders.
        val adView = holders.find { it == ad } ?: return

        try {
            adView.expressAd.render()
        } catch (e: Exception) {

        }
    }

    override fun onActivityResume() {

    }

    override fun onActivityStop() {

    }

    /**
     * Wraps an SDK ad as an Ad for listener callbacks and exposes its express view.
     */
    private class ExpressAdHolder(adView: TTNativeExpressAd) : Ad {
        val expressAd: TTNativeExpressAd = adView

        override fun getView(): View {
            return expressAd.expressAdView
        }
    }
}
