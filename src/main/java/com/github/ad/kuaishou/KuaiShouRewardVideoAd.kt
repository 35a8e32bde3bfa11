/*
 * Requests one Kuaishou reward video ad and plays it as soon as it loads, reporting through
 * callback, adStateListener and the saved display time. loadAndShow reads reward video code id 0,
 * maps isVertical to the SDK orientation, starts the load timeout and calls loadRewardVideoAd.
 * Errors and empty results dismiss loadDialog and fail the load. For an enabled first ad, an
 * interaction listener is attached before showRewardVideoAd, setting isShown when playback starts
 * and reward when the reward is verified. When the page closes, these two flags decide whether the
 * display time is saved and whether callback gets onFinish or onAbort.
 */
package com.github.ad.kuaishou

import android.app.Activity
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.RewardVideoAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

/**
 * 快手平台的激励视频广告
 */
class KuaiShouRewardVideoAd(account: AdAccount, activity: Activity, loadDialog: ILoadingDialog,
                            logger: AdLogger): RewardVideoAd(account, activity, loadDialog, logger) {

    companion object {
        /**
         * SDK error code for which a failed request still records the display time, with false.
         */
        const val ERROR_REQUEST_DISSATISFY = 40003
    }

    override fun onActivityResume() {}

    override fun onActivityStop() {}

    override fun loadAndShow(isVertical: Boolean) {
        if (weakActivity.get() == null) {
            return
        }

        val adId = try {
            // A null id (through !!) or a non-numeric string goes to the catch, failing the load
            // before the timeout or request starts.
            account.getRewardVideoCodeId(0)!!.toLong()
        } catch (e: Exception) {
            logger.e("KuaiShouRewardVideoAd 广告位ID错误")
            onLoadFail()
            return
        }

        // 1：竖屏，2：横屏
        val orientation = if (isVertical) {
            1
        } else {
            2
        }

        // The timeout is cancelled either just before an enabled ad is shown or when playback
        // starts.
        startLoadTimeoutRunnable()
        logger.d("KuaiShouRewardVideoAd 开始请求广告，ID = $adId")
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(KsScene.Builder(adId)
            .screenOrientation(orientation)
            .build(), object : KsLoadManager.RewardVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                // The loading dialog is dismissed first in both the error path and the load path.
                loadDialog.dismiss()
                logger.e("KuaiShouRewardVideoAd onError: $code, $msg")
                onLoadFail()
                if (code == ERROR_REQUEST_DISSATISFY) { // 保存显示时间
                    saveDisplayTime(false)
                }
            }

            override fun onRewardVideoResult(ads: List<KsRewardVideoAd>?) {
                // Only logged; loading and playback are driven from onRewardVideoAdLoad.
                logger.d("KuaiShouInstlAd onRewardVideoResult")
            }

            override fun onRewardVideoAdLoad(ads: List<KsRewardVideoAd>?) {
                loadDialog.dismiss()
                logger.d("KuaiShouRewardVideoAd onRewardVideoAdLoad size: ${ads?.size}")
                if (ads.isNullOrEmpty()) {
                    logger.e("KuaiShouRewardVideoAd 没有广告数据")
                    onLoadFail()
                    return
                }

                val activity = weakActivity.get() ?: return
                // Only the first ad is used and any others are ignored; a null first entry counts
                // as a failure.
                val ad = ads[0]
                if (ad == null) {
                    logger.e("KuaiShouRewardVideoAd 没有广告数据")
                    onLoadFail()
                    return
                }

                // showLandscape is the inverse of isVertical, matching the orientation passed to
                // KsScene; for example, isVertical false gives orientation 2 and landscape
                // playback, with sound on.
                val videoConfig: KsVideoPlayConfig = KsVideoPlayConfig.Builder()
                    .showLandscape(!isVertical)
                    .videoSoundEnable(true)
                    .build()

                // A disabled ad is a failure: no listener is set and nothing is shown.
                if (ad.isAdEnable) {
                    ad.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
                        override fun onPageDismiss() {
                            this@KuaiShouRewardVideoAd.logger.d("KuaiShouRewardVideoAd onPageDismiss")
                            // Display time is saved only if onVideoPlayStart ran, so a page closed
                            // before playback records nothing.
                            if (isShown) {
                                saveDisplayTime(true)
                            }
                            // Once isFailed is set, the close is reported neither to
                            // adStateListener nor to callback.
                            if (isFailed) {
                                return
                            }
                            adStateListener?.onDismiss()
                            // The callback runs on the UI thread through the activity; if the
                            // activity has been collected, no callback is made.
                            weakActivity.get()?.runOnUiThread {
                                // reward is set only by onRewardVerify, so closing before
                                // verification ends in onAbort.
                                if (reward) {
                                    callback?.onFinish(this@KuaiShouRewardVideoAd)
                                } else {
                                    callback?.onAbort(this@KuaiShouRewardVideoAd)
                                }
                            }
                        }

                        override fun onVideoPlayError(code: Int, extra: Int) {
                            logger.e("KuaiShouRewardVideoAd onVideoPlayError：$code，$extra")
                            // A playback error is reported through the same failure path as a load
                            // error.
                            onLoadFail()
                        }

                        override fun onVideoPlayEnd() {
                            logger.d("KuaiShouRewardVideoAd onVideoPlayEnd")
                        }

                        override fun onVideoPlayStart() {
                            logger.d("KuaiShouRewardVideoAd onVideoPlayStart，ECPM = ${ad.ecpm}")
                            cancelLoadTimeoutRunnable()
                            adStateListener?.onShow()
                            // The timeout is cancelled and the show reported before isShown is
                            // set, which later lets onPageDismiss save the display time.
                            isShown = true
                        }

                        override fun onRewardVerify() {
                            reward = true
                            logger.d("KuaiShouRewardVideoAd onRewardVerify")
                        }

                        override fun onAdClicked() {
                            logger.d("KuaiShouRewardVideoAd onAdClicked")
                            adStateListener?.onClicked()
                        }

                        override fun onVideoSkipToEnd(playDuration: Long) {
                            logger.d("KuaiShouRewardVideoAd onVideoPlayEnd: $playDuration")
                        }

                        override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {
                            logger.d("KuaiShouRewardVideoAd onRewardStepVerify: taskType = $taskType，currentTaskStatus = $currentTaskStatus")
                        }

                        override fun onExtraRewardVerify(extraRewardType: Int) {
                            logger.d("KuaiShouRewardVideoAd onExtraRewardVerify：$extraRewardType")
                        }
                    })

                    // The listener is attached before showRewardVideoAd so the events of this show
                    // reach it.
                    cancelLoadTimeoutRunnable()
                    adStateListener?.onLoad()
                    ad.showRewardVideoAd(activity, videoConfig)
                } else {
                    logger.e("KuaiShouRewardVideoAd 广告不可用")
                    onLoadFail()
                }
            }
        })
    }

    /**
     * Nothing to release: the loaded ad is only referenced from the load callback, not kept in a
     * field.
     */
    override fun destroy() {}
}
