/*
 * Loads one Kuaishou splash ad into the given container and reports its progress through
 * adStateListener and handleCallback. requestAd reads the first splash code ID, builds the scene,
 * calls the SDK load manager and posts timeoutTask. The load listener adds the ad view, and the
 * view's interaction listener reports show, click, skip and end. Load failures end with
 * handleCallback(false), while a finished display or a show error ends with handleCallback(true).
 * A close after a skip or show end goes through resumeCallback, which uses resumedFlag (set by the
 * activity pause and resume hooks) to hold that close until the activity is resumed again.
 */
package com.github.ad.kuaishou

import android.app.Activity
import android.view.ViewGroup
import com.github.router.ad.AdAccount
import com.github.router.ad.AdController
import com.github.router.ad.AdLogger
import com.github.router.ad.SplashAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.model.SplashAdExtraData

/**
 * 快手开屏广告
 */
class KuaiShouSplashAd(val controller: AdController, account: AdAccount,
                       activity: Activity, container: ViewGroup,
                       height: Int, logger: AdLogger)
    : SplashAd(account, activity, container, height, logger) {
    /**
     * Has three states: null before any pause or resume, false while paused, and true after a
     * resume or when a close is waiting for the next resume.
     */
    private var resumedFlag: Boolean? = null

    /**
     * Posted 5000 ms after the request and removed when the ad starts showing or fails, so a
     * request that never answers ends here as a failure.
     */
    private val timeoutTask = Runnable {
        logger.d("KuaiShouSplashAd 加载超时")
        handleCallback(false)
    }

    override fun destroy() {
    }

    override fun onActivityPause() {
        resumedFlag = false
    }

    override fun onActivityResume() {
        // resumedFlag is false right after a pause, so this is true only when resumeCallback
        // deferred a close, or when resume arrives twice without a pause in between.
        if (resumedFlag == true) {
            resumeCallback()
        }
        resumedFlag = true
    }

    /**
     * 通过resumedFlag控制是在此处还是在 onResume() 回调关闭事件
     */
    private fun resumeCallback() {
        // Trace: pause sets false, a skip then only sets true, and the next onActivityResume sees
        // true and calls back here, where true now leads to handleCallback(true).
        if (resumedFlag != false) {
            // 未处于暂停状态时直接回调 handleCallback
            handleCallback(true)
        } else {
            // 处于暂停状态时推迟到 onResume 中回调
            resumedFlag = true
        }
    }

    override fun requestAd() {
        // The activity is held weakly; if it is already gone, the request ends at once as a
        // failure, with no listener call and no timeout posted.
        if (weakActivity.get() == null) {
            handleCallback(false)
            return
        }
        // A null or non-numeric first code ID throws and lands in the catch, which fails before
        // any SDK call, so no timeout is posted either.
        val adId = try {
            account.getSplashCodeId(0)!!.toLong()
        } catch (ex: Exception) {
            logger.e("KuaiShouSplashAd 广告位ID错误")
            adStateListener?.onLoadFail()
            handleCallback(false)
            return
        }
        val scene = KsScene.Builder(adId)
        // When the controller reports that shaking is not allowed, the rotate, shake and slide
        // interactions are all switched off in the splash extra data.
        if (!controller.shakable()) {
            scene.setSplashExtraData(SplashAdExtraData().apply {
                setDisableRotateStatus(true)
                setDisableShakeStatus(true)
                setDisableSlideStatus(true)
            })
        }
        // If getLoadManager() returns null, no listener callback ever runs, and only the timeout
        // posted below ends the request.
        KsAdSDK.getLoadManager()?.loadSplashScreenAd(scene.build(),
                object : KsLoadManager.SplashScreenAdListener {
                    override fun onError(code: Int, message: String?) {
                        logger.e("KuaiShouSplashAd onError: $code, $message")
                        handler.removeCallbacks(timeoutTask)
                        adStateListener?.onLoadFail()
                        handleCallback(false)
                        // Only error code 40003 also saves the display time, passing false.
                        if (code == 40003) {
                            saveDisplayTime(false)
                        }
                    }

                    override fun onRequestResult(adNumber: Int) {
                        logger.d("KuaiShouSplashAd onRequestResult：$adNumber")
                    }

                    override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
                        logger.d("KuaiShouSplashAd onSplashScreenAdLoad")
                        if (ad == null) {
                            logger.d("KuaiShouSplashAd 没有广告数据")
                            handler.removeCallbacks(timeoutTask)
                            adStateListener?.onLoadFail()
                            handleCallback(false)
                            return
                        }
                        // If the activity is gone by the time the ad loads, this returns without
                        // removing the timeout, so timeoutTask reports the failure.
                        val activity = weakActivity.get() ?: return
                        val splashView = ad.getView(activity, object
                        : KsSplashScreenAd.SplashScreenAdInteractionListener {
                            override fun onAdClicked() {
                                logger.d("KuaiShouSplashAd onAdClicked")
                                adStateListener?.onClicked()
                            }

                            // Show end and skip take the same path: the close may be deferred
                            // through resumeCallback, but onDismiss is sent at once.
                            override fun onAdShowEnd() {
                                logger.d("KuaiShouSplashAd onAdShowEnd")
                                resumeCallback()
                                adStateListener?.onDismiss()
                            }

                            // Unlike a load error, a show error ends with handleCallback(true) and
                            // does not call onLoadFail.
                            override fun onAdShowError(code: Int, message: String?) {
                                logger.e("KuaiShouSplashAd onAdShowError：$code，$message")
                                handler.removeCallbacks(timeoutTask)
                                handleCallback(true)
                            }

                            override fun onAdShowStart() {
                                logger.d("KuaiShouSplashAd onAdShowStart：ECPM = ${ad.ecpm}")
                                // The timeout is cancelled only here or on an error, so the 5000
                                // ms covers the whole span from request to first display, not just
                                // the load.
                                handler.removeCallbacks(timeoutTask)
                                saveDisplayTime(true)
                                adStateListener?.onShow()
                            }

                            /**
                             * 点击后的行为提示 Window 显示
                             */
                            override fun onDownloadTipsDialogShow() {
                                logger.d("KuaiShouSplashAd onDownloadTipsDialogShow")
                            }

                            /**
                             * 点击后的行为提示 Window 关闭
                             */
                            override fun onDownloadTipsDialogDismiss() {
                                logger.d("KuaiShouSplashAd onDownloadTipsDialogDismiss")
                            }

                            override fun onDownloadTipsDialogCancel() {
                                logger.d("KuaiShouSplashAd onDownloadTipsDialogCancel")
                            }

                            override fun onSkippedAd() {
                                logger.d("KuaiShouSplashAd onSkippedAd")
                                resumeCallback()
                                adStateListener?.onDismiss()
                            }

                        })
                        // The ad view fills the container in both directions, and onLoad is sent
                        // only after the view has been added.
                        container.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT)
                        adStateListener?.onLoad()
                    }

                })
        handler.postDelayed(timeoutTask, 5000L)
    }
}
