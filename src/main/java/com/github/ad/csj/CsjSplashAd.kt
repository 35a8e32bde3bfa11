/*
 * Requests a CSJ splash ad into the given container and reports the result through handleCallback
 * and adStateListener. requestAd picks a code id and starts the load with this object as listener.
 * Render success places the splash view in the container and registers this object for click, show
 * and close events. A skip completes at once. A normal close goes through completeSplash, which
 * holds completion back while the activity is paused until onActivityResume. Failures call
 * handleCallback(false) and onLoadFail, and error 20001 can block display for ten minutes through
 * AdCooldown.
 */
package com.github.ad.csj

import android.app.Activity
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.github.lorsavan.util.AndroidUiUtils
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.SplashAd

class CsjSplashAd(account: AdAccount, activity: Activity, container: ViewGroup, height: Int, logger: AdLogger) : SplashAd(account, activity, container, height, logger),
    TTAdNative.CSJSplashAdListener,
    CSJSplashAd.SplashAdListener {

    /**
     * null until the first lifecycle call, false after onActivityPause, and true after
     * onActivityResume or a deferred completion.
     */
    private var resumedFlag: Boolean? = null
    private val adNative: TTAdNative
    private var splashAd: CSJSplashAd? = null

    init {
        adNative = TTAdSdk.getAdManager().createAdNative(activity)
    }

    /**
     * 跳转
     */
    private fun completeSplash() {
        // Trace: a pause sets false, so completion here only sets true. The next onActivityResume
        // sees true and calls back in, now reaching handleCallback(true). With null or true the
        // callback fires immediately.
        if (resumedFlag != false) {
            handleCallback(true)
        } else {
            resumedFlag = true
        }
    }
    override fun onActivityResume() {
        // After a pause the flag is true only if completeSplash deferred, so this branch delivers
        // the held-back completion.
        if (resumedFlag == true) {
            completeSplash()
        }
        resumedFlag = true
    }

    override fun onActivityPause() {
        resumedFlag = false
    }


    /**
     * 跳过处理
     */
    private fun handleSkip() {
        logger.d("ByteDanceSplashAd onAdSkip")
        // A skip calls back at once, bypassing the pause deferral in completeSplash.
        handleCallback(true)
        adStateListener?.onDismiss()
    }

    /**
     * 倒计时结束处理
     */
    private fun handleTimeOver() {
        logger.d("ByteDanceSplashAd onAdTimeOver")
        completeSplash()
        adStateListener?.onDismiss()
    }

    private fun handleLoadError(adError: CSJAdError?) {
        logger.e("ByteDanceSplashAd onError: ${adError?.code}, ${adError?.msg}")

        // A null error has a null code and never matches 20001; when AdCooldown answers true, the
        // display time is pushed 600000 ms ahead.
        if (adError?.code == 20001 && AdCooldown.isAdCooldownElapsed(this)) {
            saveDisplayTime(true, System.currentTimeMillis() + 10 * 60 * 1000)
        }

        handleCallback(false)
        adStateListener?.onLoadFail()
    }

    private fun handleTimeout() {
        // Same outcome as handleLoadError, but without the AdCooldown check.
        logger.e("ByteDanceSplashAd onTimeout")
        handleCallback(false)
        adStateListener?.onLoadFail()
    }

    private fun cacheSplashAd(csjSplashAd: CSJSplashAd?) {
        // Keeps the first non-null ad seen by any callback; later ones are ignored.
        if (splashAd == null) {
            splashAd = csjSplashAd
        }
    }

    // -------------- 穿山甲回调接口 ------------------
    override fun onSplashAdClick(ad: CSJSplashAd?) {
        cacheSplashAd(ad)
        logger.d("ByteDanceSplashAd onSplashAdClick")
        adStateListener?.onClicked()
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        cacheSplashAd(ad)
        logger.d("ByteDanceSplashAd onSplashAdClose，closeType = $closeType")
        // 1: closed by skip
        if (closeType == 1) {
            handleSkip()
        } else {
            // Any other close type is treated as the countdown ending, which may be deferred while
            // the activity is paused.
            handleTimeOver()
        }
    }

    override fun onSplashAdShow(ad: CSJSplashAd?) {
        cacheSplashAd(ad)
        logger.d("ByteDanceSplashAd onAdShow")
        // Display time is recorded as soon as the splash is shown, not on close.
        saveDisplayTime(true)
        adStateListener?.onShow()
    }


    override fun onSplashLoadFail(error: CSJAdError?) {
        // Error code 23 goes to handleTimeout and skips the cooldown check; all other codes,
        // including a null error, go to handleLoadError.
        if (error?.code == 23) {
            handleTimeout()
        } else {
            handleLoadError(error)
        }
    }


    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        cacheSplashAd(ad)
        logger.d("ByteDanceSplashAd onSplashLoadSuccess")
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        cacheSplashAd(ad)
        if (error?.code == 23) {
            handleTimeout()
        } else {
            handleLoadError(error)
        }
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        cacheSplashAd(ad)

        logger.d("ByteDanceSplashAd onSplashAdLoad：${ad?.interactionType}")
        // A null ad fails through handleCallback(false) without calling onLoadFail.
        if (ad == null) {
            handleCallback(false)
            return
        }

        adStateListener?.onLoad()
        // Clears the container so only the splash view is in it, then registers this object for
        // click, show and close events.
        container.removeAllViews()
        ad.showSplashView(container)
        ad.setSplashAdListener(this)
    }

    override fun requestAd() {
        if (weakActivity.get() == null) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            return
        }
        // Prefers the splash code id at index 1 and falls back to index 0; null or empty fails at
        // once.
        val splashCodeId = account.getSplashCodeId(1) ?: account.getSplashCodeId(0)
        if (splashCodeId == null || splashCodeId.isEmpty()) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            logger.e("ByteDanceSplashAd 没有可用广告位")
            return
        }

        val width = AndroidUiUtils.getScreenWidth()
        // The image size is in pixels; the express size is the same screen width and given height
        // converted to dp.
        val adSlot = AdSlot.Builder()
            //广告位id
            .setCodeId(splashCodeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(width, height)
            //期望模板广告的大小,单位dp
            .setExpressViewAcceptedSize(
                AndroidUiUtils.pxToDpFloat(width.toFloat()),
                AndroidUiUtils.pxToDpFloat(height.toFloat())
            )
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        // 5000 is passed as the load timeout; results arrive through the load and render callbacks
        // below.
        adNative.loadSplashAd(adSlot, this, 5000)
    }

    override fun destroy() {

    }

}
