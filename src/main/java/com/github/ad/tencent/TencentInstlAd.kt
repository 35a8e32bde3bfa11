/*
 * Loads and shows a Tencent unified interstitial, in full screen or regular form, for the activity
 * that the base class holds weakly. doShow picks the slot id, creates a UnifiedInterstitialAD with
 * this object as its listener, starts the load timeout and requests the ad. onRenderSuccess shows
 * the ad once its request id passes the deduplicator. onADOpened, onADClicked and onADClosed
 * forward to the ad state listener. The fullScreen flag chosen in doShow also decides which show
 * call onRenderSuccess makes, so it must stay unchanged between the two steps.
 */
package com.github.ad.tencent

import android.app.Activity
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.InstlAd
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError

class TencentInstlAd(
    account: AdAccount,
    activity: Activity,
    logger: AdLogger,
) : InstlAd(account, activity, logger), UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    /**
     * Created anew by each doShow; destroy releases it and clears the field.
     */
    private var interstitialAd: UnifiedInterstitialAD? = null

    override fun destroy() {
        weakActivity.clear()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    /**
     * The full screen slot is index 1 and the regular slot is index 0. Only the fullScreen
     * property picks the slot; isPortrait is not read.
     */
    override fun doShow(isPortrait: Boolean) {
        weakActivity.get()?.let { activity ->
            var codeId = account.getInstlCodeId(1)
            val fallbackCodeId = account.getInstlCodeId(0)

            // Fall back to the regular slot when full screen is off or has no slot
            if (!fullScreen || codeId.isNullOrEmpty()) {
                if (fallbackCodeId.isNullOrEmpty()) {
                    logger.e("TencentInstlAd 没有合适的广告位ID")
                    onLoadFail()
                    return
                }
                // Turning fullScreen off here makes both the load call below and the show call in
                // onRenderSuccess use the regular form.
                fullScreen = false
                codeId = fallbackCodeId
            }

            logger.d("TencentInstlAd 加载广告位：${codeId}")
            interstitialAd = UnifiedInterstitialAD(activity, codeId, this)
            interstitialAd!!.apply {
                setVideoOption(
                    VideoOption.Builder()
                        .setAutoPlayPolicy(1)
                        .setAutoPlayMuted(true)
                        .build()
                )
                startLoadTimeoutRunnable()
                if (fullScreen) {
                    loadFullScreenAD()
                } else {
                    loadAD()
                }
            }
        }
    }

    override fun onADReceive() {
        logger.d("TencentInstlAd onADReceive：eCPMLevel = ${interstitialAd?.getECPMLevel()}，ECPM = ${interstitialAd?.ecpm}")
        cancelLoadTimeoutRunnable()
        adStateListener?.onLoad()
    }

    override fun onVideoCached() {
        logger.d("TencentInstlAd onVideoCached")
    }

    override fun onNoAD(error: AdError?) {
        logger.e("TencentInstlAd onNoAD：${error?.errorMsg}")
        onLoadFail()
        saveDisplayTime(AdErrorFilter.isIgnorableError(error))
    }

    override fun onADOpened() {
        logger.d("TencentInstlAd onADOpened")
        saveDisplayTime(true)
        adStateListener?.onShow()
        cancelLoadTimeoutRunnable()
    }

    override fun onADExposure() {
        logger.d("TencentInstlAd onADExposure")
    }

    override fun onADClicked() {
        logger.d("TencentInstlAd onADClicked")
        // A click closes the ad and clears the weak reference, so every later weakActivity.get()
        // in this object returns null, including the one in onRenderSuccess.
        interstitialAd?.close()
        weakActivity.clear()
        adStateListener?.onClicked()
    }

    override fun onADLeftApplication() {
        logger.d("TencentInstlAd onADLeftApplication")
    }

    override fun onADClosed() {
        logger.d("TencentInstlAd onADClosed")
        adStateListener?.onDismiss()
    }

    override fun onRenderSuccess() {
        logger.d("TencentInstlAd onRenderSuccess")
        weakActivity.get()?.let { activity ->
            interstitialAd?.let { ad ->
                val requestId = ad.extraInfo?.get("request_id")?.toString().orEmpty()
                // A repeated request_id ends the attempt as a load failure, and the ad is never
                // shown.
                if (ReqIdDeduplicator.isDuplicateRequest(this, requestId)) {
                    logger.e("TencentInstlAd 广告request_id重复")
                    onLoadFail()
                    return
                }

                // The object registers itself for the video callbacks below only for this pattern
                // type; for any other type those callbacks are not wired here.
                if (ad.adPatternType == 2) {
                    ad.setMediaListener(this)
                }
                if (fullScreen) {
                    ad.showFullScreenAD(activity)
                } else {
                    ad.show()
                }
                adStateListener?.onLoad()
            }
        }
    }

    override fun onRenderFail() {
        logger.e("TencentInstlAd onRenderFail")
        onLoadFail()
    }

    override fun onVideoInit() {
        logger.d("TencentInstlAd onVideoInit")
    }

    override fun onVideoLoading() {
        logger.d("TencentInstlAd onVideoLoading")
    }

    override fun onVideoError(error: AdError?) {
        logger.e("TencentInstlAd onVideoError：${error?.errorMsg}")
    }

    override fun onVideoReady(videoDuration: Long) {
        logger.d("TencentInstlAd onVideoReady")
    }

    override fun onVideoStart() {
        logger.d("TencentInstlAd onVideoStart")
    }

    override fun onVideoPause() {
        logger.d("TencentInstlAd onVideoPause")
    }

    override fun onVideoComplete() {
        logger.d("TencentInstlAd onVideoComplete")
    }

    override fun onVideoPageOpen() {
        logger.d("TencentInstlAd onVideoPageOpen")
    }

    override fun onVideoPageClose() {
        logger.d("TencentInstlAd onVideoPageClose")
    }

    override fun onActivityStop() {
    }

    override fun onActivityResume() {
    }
}
