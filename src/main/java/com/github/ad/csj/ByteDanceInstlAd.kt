/*
 * Loads a ByteDance full-screen video ad for the interstitial slot and plays it as soon as it is
 * cached. doShow picks a slot ID, starts the load timeout and hands a new FullScreenListener to
 * the SDK. That listener takes the load callbacks and, once registered on the cached ad, its
 * playback callbacks. Load success cancels the timeout, a cached ad is shown on the UI thread, and
 * show, close and click events go to adStateListener. The activity reference is cleared on close
 * or skip, so a later doShow on the same instance returns early.
 */
package com.github.ad.csj

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.github.lorsavan.util.AndroidUiUtils
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.InstlAd

// 穿山甲插屏接口
class ByteDanceInstlAd(account: AdAccount, activity: Activity, logger: AdLogger) :
    InstlAd(account, activity, logger) {

    /**
     * Latest ad passed in by the load or cache callback; destroy releases it through its mediation
     * manager.
     */
    private var fullScreenVideoAd: TTFullScreenVideoAd? = null
    private var expressAd: TTNativeExpressAd? = null
    private val adNative: TTAdNative =
        TTAdSdk.getAdManager().createAdNative(activity)

    private inner class FullScreenListener : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener,
        TTAdNative.FullScreenVideoAdListener {

        private var pendingAd: TTFullScreenVideoAd? = null

        // 加载失败回调
        override fun onError(code: Int, message: String?) {
            logger.e("ByteDanceInstlAd onError: $code, $message")
            // Error code 20001 saves a display time 600000 ms (10 minutes) ahead of now, but only
            // when AdCooldown reports the cooldown elapsed; every error still ends in onLoadFail.
            if (code == 20001 && AdCooldown.isAdCooldownElapsed(this@ByteDanceInstlAd)) {
                saveDisplayTime(true, System.currentTimeMillis() + 10 * 60 * 1000L)
            }
            onLoadFail()
        }

        // 加载成功回调
        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            fullScreenVideoAd = ad
            logger.d("ByteDanceInstlAd onFullScreenVideoAdLoad")
            cancelLoadTimeoutRunnable()
        }

        // 缓存成功回调
        override fun onFullScreenVideoCached() {
            logger.d("ByteDanceInstlAd onFullScreenVideoCached")
        }

        // 缓存完成后在主线程展示广告
        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
            fullScreenVideoAd = ad
            logger.d("ByteDanceInstlAd onFullScreenVideoCached")
            cancelLoadTimeoutRunnable()

            val activity = weakActivity.get()
            // If the activity has been collected, nothing is shown and onLoad is not reported.
            activity?.runOnUiThread {
                adStateListener?.onLoad()
                pendingAd = ad
                // The listener is registered before showing so that the show, close and click
                // callbacks reach this instance.
                ad.setFullScreenVideoAdInteractionListener(this@FullScreenListener)
                pendingAd?.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null)
                pendingAd = null
            }
        }

        // 广告展示回调
        override fun onAdShow() {
            logger.d("ByteDanceInstlAd onAdShow")
            saveDisplayTime(true)
            adStateListener?.onShow()
        }

        // 广告关闭回调
        override fun onAdClose() {
            logger.d("ByteDanceInstlAd onAdClose")
            // After clearing, weakActivity.get() returns null, so doShow on this instance stops at
            // its first line.
            weakActivity.clear()
            adStateListener?.onDismiss()
        }

        // 广告跳过回调
        override fun onSkippedVideo() {
            logger.d("ByteDanceInstlAd onSkippedVideo")
            weakActivity.clear()
        }

        // 广告点击回调
        override fun onAdVideoBarClick() {
            logger.d("ByteDanceInstlAd onAdVideoBarClick")
            adStateListener?.onClicked()
        }

        // 视频播放完成回调
        override fun onVideoComplete() {
            logger.d("ByteDanceInstlAd onVideoComplete")
        }

        fun setAd(ad: TTFullScreenVideoAd?) {
            pendingAd = ad
        }

        fun getAd(): TTFullScreenVideoAd? {
            return pendingAd
        }

    }

    override fun onActivityResume() {}

    override fun onActivityStop() {}

    override fun destroy() {
        fullScreenVideoAd?.mediationManager?.destroy()
        expressAd?.destroy()
        expressAd = null
    }

    override fun doShow(isPortrait: Boolean) {
        // Returns without calling onLoadFail when the activity is gone.
        weakActivity.get() ?: return

        // The accepted size is 84% of screen width at a 2:3 width-to-height ratio, in dp. For
        // example, a 360 dp width gives 302.4 by 453.6.
        var imageAcceptedSize = AndroidUiUtils.pxToDpFloat(AndroidUiUtils.getScreenWidth().toFloat())

        imageAcceptedSize *= .84f

        val builder = AdSlot.Builder()
        builder.setSupportDeepLink(true)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(imageAcceptedSize, 3 * imageAcceptedSize / 2)

        val fullScreenCodeId = account.getInstlCodeId(2)
        val instlCodeId = account.getInstlCodeId(1)

        // Fails when the full-screen slot can't be used (flag off or ID empty) and no interstitial
        // ID exists; for example, fullScreen false with only a full-screen ID still fails.
        if ((!fullScreen || fullScreenCodeId.isNullOrEmpty()) && instlCodeId.isNullOrEmpty()) {
            onLoadFail()
            logger.e("ByteDanceInstlAd 没有合适的广告位ID")
            return
        }

        // Prefers the full-screen ID; the else branch uses the interstitial ID, which the check
        // above guarantees is non-empty.
        if (fullScreen && !fullScreenCodeId.isNullOrEmpty()) {
            builder.setCodeId(fullScreenCodeId)
            logger.d("ByteDanceInstlAd 加载广告位：$fullScreenCodeId")
        } else {
            builder.setCodeId(instlCodeId)
            logger.d("ByteDanceInstlAd 加载广告位：$instlCodeId")
        }

        builder.setOrientation(if (isPortrait) TTAdConstant.VERTICAL else TTAdConstant.HORIZONTAL)

        // The timeout starts before the request and is cancelled by the load or cache callback.
        startLoadTimeoutRunnable()
        adNative.loadFullScreenVideoAd(builder.build(), FullScreenListener())
    }
}
