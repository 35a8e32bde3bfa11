/*
 * Fetches a Tencent splash ad for the account's first splash code id, shows it in the container
 * once it is loaded, and reports the outcome through handleCallback. requestAd calls fetchAdOnly
 * and posts a timeout on handler, which onADLoaded, onNoAD and onADExposure remove. onADLoaded
 * rejects a repeated request_id before calling showAd. resumedFlag follows activity pause and
 * resume, so a dismissal that happens while the activity is paused delays handleCallback(true)
 * until the next resume.
 */
package com.github.ad.tencent

import android.app.Activity
import android.view.ViewGroup
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.SplashAd
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import kotlin.math.roundToInt

class TencentSplashAd(account: AdAccount, activity: Activity, container: ViewGroup, height: Int, logger: AdLogger) :
        SplashAd(account, activity, container, height, logger), SplashADListener {

    private var splashAd: SplashAD? = null

    /**
     * null means no pause or resume has been seen yet, false means paused, and true means resumed.
     */
    private var resumedFlag: Boolean? = null

    private val timeoutRunnable = Runnable {
        logger.d("TencentSplashAd 加载超时")
        handleCallback(false)
    }

    override fun onADClicked() {
        logger.d("TencentSplashAd onADClicked")
        adStateListener?.onClicked()
    }

    override fun onADDismissed() {
        logger.d("TencentSplashAd onADDismissed")
        handleResumeState()
        adStateListener?.onDismiss()
    }

    override fun onADExposure() {
        logger.d("TencentSplashAd onADExposure")
        handler.removeCallbacks(timeoutRunnable)
        saveDisplayTime(true)
        adStateListener?.onShow()
    }

    override fun onADLoaded(expireTimestamp: Long) {
        handler.removeCallbacks(timeoutRunnable)
        val ad = splashAd
        logger.d("TencentSplashAd onADLoaded：eCPMLevel = ${ad?.ecpmLevel}，ECPM = ${ad?.ecpm}")

        // A load callback without an SDK object is treated as a failure, and both the callback and
        // the listener are notified.
        if (ad == null) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            return
        }

        val requestId = ad.getExtraInfo()?.get("request_id")?.toString() ?: ""
        if (ReqIdDeduplicator.isDuplicateRequest(this, requestId)) {
            logger.e("TencentSplashAd 广告request_id重复")
            handleCallback(false)
            adStateListener?.onLoadFail()
            return
        }

        // Showing is a separate step because requestAd only fetched the ad.
        splashAd?.showAd(container)

        adStateListener?.onLoad()
    }

    override fun onADPresent() {
        logger.d("TencentSplashAd onADPresent")
    }

    override fun onADTick(millisUntilFinished: Long) {
        // The remaining time is logged in rounded seconds, for example 2600 ms gives 2.6, which
        // logs as 3.
        logger.d("TencentSplashAd onADTick ${(millisUntilFinished / 1000f).roundToInt()}")
    }

    override fun onNoAD(adError: AdError?) {
        logger.e("TencentSplashAd onNoAD: ${adError?.errorMsg}")
        handler.removeCallbacks(timeoutRunnable)
        val ignore = AdErrorFilter.isIgnorableError(adError)
        saveDisplayTime(ignore)
        handleCallback(false)
        adStateListener?.onLoadFail()
    }

    override fun requestAd() {
        val activity = weakActivity.get()
        // When the activity is gone, only handleCallback(false) is called, and adStateListener is
        // not told of a load failure.
        if (activity == null) {
            handleCallback(false)
            return
        }

        val codeId = account.getSplashCodeId(0)
        if (codeId == null || codeId.isEmpty()) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            logger.e("TencentSplashAd 没有可用广告位")
            return
        }

        splashAd = SplashAD(activity, codeId, this, 0)
        splashAd?.fetchAdOnly()

        // Fails after 5000 ms unless a load result removes this runnable first.
        handler.postDelayed(timeoutRunnable, 5000)
    }

    override fun destroy() {
    }

    override fun onActivityPause() {
        resumedFlag = false
    }

    override fun onActivityResume() {
        val resumed = resumedFlag
        // For example, after a pause (false), a dismissal sets the flag to true without a
        // callback, and this resume then sees true and calls handleCallback(true).
        if (resumed == true) {
            handleResumeState()
        }
        resumedFlag = true
    }

    private fun handleResumeState() {
        // A dismissal while paused only marks the flag, and the callback waits for
        // onActivityResume.
        if (resumedFlag == false) {
            resumedFlag = true
        } else {
            handleCallback(true)
        }
    }
}
