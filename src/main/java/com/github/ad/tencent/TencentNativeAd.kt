/*
 * Loads a batch of Tencent native express ad views for the weakly held activity and hands them to
 * the listener as NativeAd.Ad items for the caller to place. load clears earlier items, starts the
 * load timeout and asks the SDK for count ads. onADLoaded keeps each view whose request id the
 * deduplicator has not seen and reports the kept views through listener and adStateListener. show
 * later attaches a kept view to a parent and renders it. adItems is the single list that these
 * steps and destroy share, and destroy detaches and releases every view it holds.
 */
package com.github.ad.tencent

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.NativeAd
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class TencentNativeAd(
    account: AdAccount,
    activity: Activity,
    width: Int,
    logger: AdLogger
) : NativeAd(account, activity, width, logger), NativeExpressAD.NativeExpressADListener {
    /**
     * Wraps one SDK view so callers see only a View. Because no equals override is given, show
     * matches items by reference.
     */
    private class NativeAdItem(private val adView: NativeExpressADView) : NativeAd.Ad {
        fun getAdView(): NativeExpressADView {
            return adView
        }

        override fun getView(): View {
            return adView
        }
    }

    /**
     * Holds the views from the latest successful load; destroy empties it, and only onADLoaded
     * refills it.
     */
    private val adItems = mutableListOf<NativeAdItem>()

    override fun destroy() {
        adItems.forEach {
            val parent = it.getView().parent
            if (parent is ViewGroup) {
                parent.removeView(it.getView())
            }
            it.getAdView().destroy()
        }
        adItems.clear()
    }

    override fun load(count: Int) {
        // Views from an earlier load are released before the new request, even when this call then
        // returns early.
        destroy()
        val activity = weakActivity.get() ?: return

        val codeId = account.getNativeCodeId(0)
        if (codeId.isNullOrEmpty()) {
            onLoadFail()
            logger.e("TencentNativeAd 没有可用广告位")
            return
        }

        // Full width, automatic height
        NativeExpressAD(activity, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), codeId, this).apply {
            setVideoOption(
                VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(true)
                    .build()
            )
            startLoadTimeoutRunnable()
            loadAD(count)
        }
    }

    override fun onNoAD(error: AdError?) {
        logger.e("TencentNativeAd onNoAD: ${error?.errorMsg}")
        onLoadFail()
        saveDisplayTime(AdErrorFilter.isIgnorableError(error))
    }

    override fun onADLoaded(nativeExpressADViews: List<NativeExpressADView>?) {
        logger.d("TencentNativeAd onADLoaded, size: ${nativeExpressADViews?.size}")
        if (nativeExpressADViews.isNullOrEmpty()) {
            onLoadFail()
            return
        }

        cancelLoadTimeoutRunnable()
        // Views held from before are released before the new batch is added, so adItems holds only
        // this batch.
        destroy()

        nativeExpressADViews.forEach { nativeExpressADView ->
            val requestId = nativeExpressADView.extraInfo?.get("request_id")?.toString().orEmpty()
            // Views whose request_id was already seen are destroyed. If every view is dropped, the
            // load fails below.
            if (!ReqIdDeduplicator.isDuplicateRequest(this, requestId)) {
                adItems.add(NativeAdItem(nativeExpressADView))
            } else {
                nativeExpressADView.destroy()
            }
        }

        if (adItems.isEmpty()) {
            logger.e("TencentNativeAd 没有请求到有效广告")
            onLoadFail()
            return
        }

        listener?.onLoad(adItems)
        adStateListener?.onLoad()

        // onCached is reported for each item only after onLoad has received the whole list.
        adItems.forEach {
            listener?.onCached(it)
        }
    }

    override fun onRenderSuccess(nativeExpressADView: NativeExpressADView?) {
        logger.d("TencentNativeAd onRenderSuccess")
        saveDisplayTime(true)
        nativeExpressADView?.let { listener?.onShow(it) }
        adStateListener?.onShow()
    }

    override fun onRenderFail(nativeExpressADView: NativeExpressADView?) {
        logger.d("TencentNativeAd onRenderFail")
    }

    override fun show(parent: ViewGroup, ad: NativeAd.Ad) {
        // Only items kept by this object's latest load are shown; any other Ad is ignored.
        val adItem = adItems.firstOrNull { it == ad } ?: return

        logger.d("TencentNativeAd eCPMLevel = ${adItem.getAdView().getECPMLevel()}，ECPM = ${adItem.getAdView().ecpm}")

        // A view that already has a parent is neither added again nor rendered again. Exceptions
        // from adding or rendering are caught and dropped, so a failure leaves nothing shown and
        // reports nothing.
        if (adItem.getAdView().parent == null) {
            try {
                parent.addView(adItem.getAdView())
                adItem.getAdView().render()
            } catch (e: Exception) {
            }
        }
    }

    override fun onADClosed(nativeExpressADView: NativeExpressADView?) {
        logger.d("TencentNativeAd onADClosed")
        nativeExpressADView?.let { listener?.onClosed(it) }
        adStateListener?.onDismiss()
    }

    override fun onADExposure(nativeExpressADView: NativeExpressADView?) {
        logger.d("TencentNativeAd onADExposure")
    }

    override fun onADClicked(nativeExpressADView: NativeExpressADView?) {
        logger.d("TencentNativeAd onADClicked")
        nativeExpressADView?.let { listener?.onClicked(it) }
        adStateListener?.onClicked()
    }

    override fun onADLeftApplication(nativeExpressADView: NativeExpressADView?) {
        logger.d("TencentNativeAd onADLeftApplication")
    }

    override fun onActivityStop() {
    }

    override fun onActivityResume() {
    }
}
