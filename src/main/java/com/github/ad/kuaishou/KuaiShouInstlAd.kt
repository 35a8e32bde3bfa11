/*
 * Loads and immediately shows a Kuaishou interstitial. It uses either the full-screen video slot
 * or the plain interstitial slot, depending on fullScreen and which code IDs the account provides.
 * doShow chooses and validates the code ID, starts the base class load timeout, and asks the SDK
 * load manager for ads. On success a load listener cancels the timeout, reports onLoad and shows
 * the first ad on the activity held in weakActivity. Interaction listeners forward show, click and
 * dismiss to adStateListener and record display time; each failure goes through onLoadFail.
 */
package com.github.ad.kuaishou

import android.app.Activity

import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.InstlAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

class KuaiShouInstlAd(account: AdAccount, activity: Activity, logger: AdLogger) : InstlAd(account, activity, logger) {

    /**
     * isPortrait matters only for the full-screen path. If the activity is already gone, the
     * method returns without calling onLoadFail.
     */
    override fun doShow(isPortrait: Boolean) {
        weakActivity.get() ?: return
        // 1: 全屏视频广告位，0: 插屏广告位
        val fullScreenAdId = account.getInstlCodeId(1)
        val interstitialAdId = account.getInstlCodeId(0)
        val codeId: String
        // Example: fullScreen true with an empty full-screen ID falls through to the interstitial
        // ID and clears fullScreen. The branch further down then loads an interstitial.
        if (fullScreen && !fullScreenAdId.isNullOrEmpty()) {
            codeId = fullScreenAdId
        }
        else {
            if (interstitialAdId.isNullOrEmpty()) {
                logger.e("KuaiShouInstlAd 没有合适的广告位ID")
                onLoadFail()
                return
            }
            // Resetting the flag keeps the later branch, and any base class use of fullScreen, in
            // step with the slot actually requested.
            fullScreen = false
            codeId = interstitialAdId
        }
        logger.d("KuaiShouInstlAd 加载广告位：$codeId")
        // A non-numeric ID such as "abc" fails to parse and is reported through onLoadFail before
        // any timeout is started.
        val codeIdLong = try { codeId.toLong() } catch (e: Exception) {
            logger.e("KuaiShouInstlAd 广告位ID错误")
            onLoadFail()
            return
        }
        // Started only after the ID is valid; each success path below cancels it before showing.
        startLoadTimeoutRunnable()
        if (fullScreen) {
            // 屏幕方向：1 竖屏，2 横屏
            val orientation = if (isPortrait) 1 else 2
            val scene = KsScene.Builder(codeIdLong).screenOrientation(orientation).build()
            loadFullScreenAd(scene, isPortrait)
        }
        else {
            val scene = KsScene.Builder(codeIdLong).build()
            loadInterstitial(scene)
        }
    }

    /**
     * Both lifecycle hooks are deliberately empty for this ad type.
     */
    override fun onActivityStop() {}
    override fun onActivityResume() {}

    override fun destroy() {
        // Once cleared, later load callbacks find no activity and return without showing.
        weakActivity.clear()
    }

    private fun loadFullScreenAd(scene: KsScene, isPortrait: Boolean) {
        // If getLoadManager returns null, no listener ever fires, and only the timeout started in
        // doShow remains running.
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(scene, object : KsLoadManager.FullScreenVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                logger.e("KuaiShouInstlAd onError: $code, $msg")
                onLoadFail()
                // For error code 40003 only, saveDisplayTime(false) is also called after
                // onLoadFail.
                if (code == 40003) {
                    saveDisplayTime(false)
                }
            }
            // Only logs; ads are handled in onFullScreenVideoAdLoad.
            override fun onFullScreenVideoResult(adList: MutableList<KsFullScreenVideoAd>?) {
                logger.d("KuaiShouInstlAd onRewardVideoResult")
            }
            override fun onFullScreenVideoAdLoad(adList: List<KsFullScreenVideoAd>?) {
                logger.d("KuaiShouInstlAd onFullScreenVideoAdLoad size: ${adList?.size}")
                if (adList.isNullOrEmpty()) {
                    logger.d("KuaiShouInstlAd 没有广告数据")
                    onLoadFail()
                    return
                }
                // Only the first ad in the list is used.
                val ad = adList[0]
                // A lost activity ends here without onLoadFail and without cancelling the timeout.
                val activity = weakActivity.get() ?: return
                // Landscape is the inverse of isPortrait, and sound is on for full-screen video.
                val config = KsVideoPlayConfig.Builder().showLandscape(!isPortrait).videoSoundEnable(true).build()
                // An ad that the SDK reports as not enabled counts as a load failure.
                if (ad.isAdEnable) {
                    ad.setFullScreenVideoAdInteractionListener(object : KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdClicked() {
                            logger.d("KuaiShouInstlAd onAdClicked")
                            // A click drops the activity reference, so later code in this instance
                            // finds no activity.
                            weakActivity.clear()
                            adStateListener?.onClicked()
                        }
                        override fun onPageDismiss() {
                            logger.d("KuaiShouInstlAd onPageDismiss")
                            adStateListener?.onDismiss()
                        }
                        override fun onSkippedVideo() {
                            logger.d("KuaiShouInstlAd onSkippedVideo")
                        }
                        override fun onVideoPlayEnd() {
                            logger.d("KuaiShouInstlAd onVideoPlayEnd")
                        }
                        override fun onVideoPlayError(code: Int, extra: Int) {
                            logger.e("KuaiShouInstlAd onVideoPlayError：$code，$extra")
                        }
                        override fun onVideoPlayStart() {
                            logger.d("KuaiShouInstlAd onVideoPlayStart，ECPM = ${ad.ecpm}")
                            // Display time is saved when playback starts, not when the ad loads.
                            saveDisplayTime(true)
                            adStateListener?.onShow()
                        }
                    })
                    // The listener is attached first, and the timeout is cancelled and onLoad
                    // reported before showing, so show callbacks arrive after onLoad.
                    cancelLoadTimeoutRunnable()
                    adStateListener?.onLoad()
                    ad.showFullScreenVideoAd(activity, config)
                }
                else {
                    logger.d("KuaiShouInstlAd 广告不可用")
                    onLoadFail()
                }
            }
        })
    }

    /**
     * No orientation is set for the interstitial scene, unlike the full-screen path.
     */
    private fun loadInterstitial(scene: KsScene) {
        KsAdSDK.getLoadManager()?.loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {
            override fun onError(code: Int, msg: String?) {
                logger.e("KuaiShouInstlAd onError: $code, $msg")
                // Unlike the full-screen path, no error code triggers saveDisplayTime here.
                onLoadFail()
            }
            override fun onRequestResult(code: Int) {
                logger.d("KuaiShouInstlAd onRequestResult：$code")
            }
            override fun onInterstitialAdLoad(adList: List<KsInterstitialAd>?) {
                logger.d("KuaiShouInstlAd onInterstitialAdLoad size: ${adList?.size}")
                if (adList.isNullOrEmpty()) {
                    logger.e("KuaiShouInstlAd 没有广告数据")
                    onLoadFail()
                    return
                }
                val ad = adList[0]
                val activity = weakActivity.get() ?: return
                // Interstitial video plays muted.
                val config = KsVideoPlayConfig.Builder().videoSoundEnable(false).build()
                ad.setAdInteractionListener(object : KsInterstitialAd.AdInteractionListener {
                    override fun onAdClicked() {
                        logger.d("KuaiShouInstlAd onAdClicked")
                        weakActivity.clear()
                        adStateListener?.onClicked()
                    }
                    // Dismissal is reported from onAdClosed here; onPageDismiss below only logs.
                    override fun onAdClosed() {
                        logger.d("KuaiShouInstlAd onAdClosed")
                        adStateListener?.onDismiss()
                    }
                    // Display time is saved and onShow reported when the SDK says the ad is
                    // visible.
                    override fun onAdShow() {
                        logger.d("KuaiShouInstlAd onAdShow，ECPM = ${ad.ecpm}")
                        saveDisplayTime(true)
                        adStateListener?.onShow()
                    }
                    override fun onPageDismiss() {
                        logger.d("KuaiShouInstlAd onPageDismiss")
                    }
                    override fun onSkippedAd() {
                        logger.d("KuaiShouInstlAd onSkippedAd")
                    }
                    override fun onVideoPlayEnd() {
                        logger.d("KuaiShouInstlAd onVideoPlayEnd")
                    }
                    override fun onVideoPlayError(code: Int, extra: Int) {
                        logger.e("KuaiShouInstlAd onVideoPlayError：$code，$extra")
                    }
                    override fun onVideoPlayStart() {
                        logger.d("KuaiShouInstlAd onVideoPlayStart")
                    }
                })
                // Same order as the full-screen path: cancel the timeout, report onLoad, then
                // show.
                cancelLoadTimeoutRunnable()
                adStateListener?.onLoad()
                ad.showInterstitialAd(activity, config)
            }
        })
    }
}
