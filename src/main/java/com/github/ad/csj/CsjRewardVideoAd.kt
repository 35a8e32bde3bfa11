/*
 * Loads and plays a reward video through the CSJ SDK and reports the outcome to the base class's
 * callback. loadAndShow starts the request with this object as load listener and shows the loading
 * dialog with a timeout. onRewardVideoAdLoad cancels that timeout, and onRewardVideoCached
 * registers this object for interaction and download events and plays the video. During playback,
 * onAdShow, onRewardArrived and onVideoComplete set the isShown and reward flags, which onAdClose
 * reads to record the display and choose onFinish or onAbort. Load errors end in onLoadFail, and
 * error 20001 can block display for ten minutes through AdCooldown.
 */
package com.github.ad.csj

import android.app.Activity
import android.os.Bundle

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.github.lorsavan.util.AndroidUiUtils
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.RewardVideoAd

class CsjRewardVideoAd(
    account: AdAccount,
    activity: Activity,
    loadDialog: ILoadingDialog,
    logger: AdLogger
) :
    RewardVideoAd(account, activity, loadDialog, logger),
    TTAdNative.RewardVideoAdListener,
    TTRewardVideoAd.RewardAdInteractionListener,
    TTAppDownloadListener {

    /**
     * Holds the first non-null SDK ad delivered by either load callback, so destroy can release
     * its mediation manager; later deliveries do not replace it.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null
    private val adNative: TTAdNative

    init {
        // Given the application context, not the activity, which this class otherwise reaches only
        // through weakActivity.
        adNative = TTAdSdk.getAdManager().createAdNative(activity.applicationContext)
    }

    /**
     * Called on the UI thread from onAdClose: a true reward flag yields onFinish, false yields
     * onAbort, and nothing happens when no callback is set.
     */
    private fun dispatchRewardResult(rewardVideoAd: CsjRewardVideoAd) {
        if (rewardVideoAd.reward) {
            rewardVideoAd.callback?.onFinish(rewardVideoAd)
        } else {
            rewardVideoAd.callback?.onAbort(rewardVideoAd)
        }
    }

    private fun cacheAd(rewardAd: TTRewardVideoAd?) {
        if (rewardVideoAd == null) {
            rewardVideoAd = rewardAd
        }
    }

    override fun destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd!!.mediationManager?.destroy()
        }
    }


    /**
     * Load rewards and display advertisements
     */
    override fun loadAndShow(isVertical: Boolean) {
        // With no live activity the request is dropped without onLoadFail and without showing the
        // dialog.
        if (weakActivity.get() == null) {
            return
        }
        // Only the account's reward code id at index 0 is used; null or empty fails the load at
        // once.
        val rewardVideoCodeId = account.getRewardVideoCodeId(0)
        if (rewardVideoCodeId == null || rewardVideoCodeId.isEmpty()) {
            onLoadFail()
            logger.e("ByteDanceRewardVideoAd 没有可用广告位")
            return
        }

        try {
            val adSlot = AdSlot.Builder()
                .setCodeId(rewardVideoCodeId) //广告位id
                .setExpressViewAcceptedSize(
                    AndroidUiUtils.pxToDpFloat(AndroidUiUtils.getScreenWidth().toFloat()),
                    AndroidUiUtils.pxToDpFloat(AndroidUiUtils.getScreenHeight().toFloat())
                ) //期望激励视频的大小,单位dp
                .setUserID("user123") //用户id
                .setOrientation(
                    if (isVertical) TTAdConstant.VERTICAL else TTAdConstant.HORIZONTAL
                ) //设置横竖屏
                .build()

            // If building the slot or starting the load throws, the catch reports onLoadFail
            // before the dialog and timeout are started.
            adNative.loadRewardVideoAd(adSlot, this)
            loadDialog.show()
            startLoadTimeoutRunnable()
            logger.d("ByteDanceRewardVideoAd 开始请求广告")
        } catch (e: Exception) {
            onLoadFail()
        }

    }

    override fun onAdClose() {
        logger.d("ByteDanceRewardVideoAd onAdClose")
        loadDialog.dismiss()

        // Display time is saved only if onAdShow ran, so a close before showing does not count as
        // a display.
        if (isShown) {
            saveDisplayTime(true)
        }
        adStateListener?.onDismiss()

        // After a failure the dismiss is still reported, but no finish or abort result is sent.
        if (isFailed) {
            return
        }

        // If the activity is gone by now, no result is dispatched.
        weakActivity.get()?.runOnUiThread { dispatchRewardResult(this) }
    }

    override fun onAdShow() {
        logger.d("ByteDanceRewardVideoAd onAdShow")
        loadDialog.dismiss()
        adStateListener?.onShow()
        isShown = true
    }

    override fun onAdVideoBarClick() {
        logger.d("ByteDanceRewardVideoAd onAdVideoBarClick")
        adStateListener?.onClicked()
    }

    override fun onError(code: Int, message: String?) {
        logger.e("ByteDanceRewardVideoAd onError: $code, $message")

        // For error 20001 AdCooldown is consulted; when it answers true the display time is set 10
        // * 60 * 1000 = 600000 ms ahead. onLoadFail follows in every case.
        if (code == 20001 && AdCooldown.isAdCooldownElapsed(this)) {
            saveDisplayTime(true, System.currentTimeMillis() + 10 * 60 * 1000)
        }

        onLoadFail()
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        logger.d("ByteDanceRewardVideoAd onRewardArrived")
        // Overwrites the flag, so a false here clears a true set earlier by onVideoComplete, and a
        // later onVideoComplete sets it true again.
        reward = isRewardValid
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?,
    ) {
        logger.d("ByteDanceRewardVideoAd onRewardVerify: $rewardVerify, $rewardAmount, $rewardName, $errorCode, $errorMsg")
    }

    override fun onRewardVideoAdLoad(rewardAd: TTRewardVideoAd?) {
        cacheAd(rewardAd)
        logger.d("ByteDanceRewardVideoAd onRewardVideoAdLoad")
        // Loading has finished, so the timeout started in loadAndShow is stopped; playback waits
        // for onRewardVideoCached.
        cancelLoadTimeoutRunnable()
        loadDialog.dismiss()
        adStateListener?.onLoad()
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVideoCached() {

    }

    override fun onRewardVideoCached(rewardAd: TTRewardVideoAd?) {
        cacheAd(rewardAd)
        logger.d("ByteDanceRewardVideoAd onRewardVideoCached")
        loadDialog.dismiss()
        // Listeners are attached before showRewardVideoAd so show, reward and close events reach
        // this object; without a live activity or ad only the dialog is dismissed.
        if (weakActivity.get() != null && rewardAd != null) {
            rewardAd.setRewardAdInteractionListener(this)
            rewardAd.setDownloadListener(this)
            rewardAd.showRewardVideoAd(
                weakActivity.get()!!,
                TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes"
            )
        }
    }

    override fun onSkippedVideo() {
        logger.d("ByteDanceRewardVideoAd onSkippedVideo")
    }

    override fun onVideoComplete() {
        reward = true
        logger.d("ByteDanceRewardVideoAd onVideoComplete")
    }

    override fun onVideoError() {
        logger.e("ByteDanceRewardVideoAd onVideoError")
        // onLoadFail is reported only while the activity lives; the dialog is dismissed either
        // way.
        if (weakActivity.get() != null) {
            onLoadFail()
        }

        loadDialog.dismiss()
    }

    /**
     * This and the download callbacks below take no action; they exist to satisfy the listener
     * interfaces.
     */
    override fun onIdle() {

    }

    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {

    }

    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {

    }

    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {

    }

    override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {

    }

    override fun onInstalled(fileName: String?, appName: String?) {

    }


    override fun onActivityResume() {

    }

    override fun onActivityStop() {

    }

}
