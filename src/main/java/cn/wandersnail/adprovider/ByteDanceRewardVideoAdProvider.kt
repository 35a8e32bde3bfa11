/*
 * Loads and plays a ByteDance reward video through RewardVideoAd, which supplies the loading
 * dialog, the timeout task, the result callback and the reward and failed flags. loadAd either
 * reports onFinish at once when needShow() is false, or requests the ad, shows the dialog and
 * starts the timeout. Once the video is cached, it is played with this object as its interaction
 * and download listener, and onAdShow hides the dialog and cancels the timeout. onRewardVerify and
 * onVideoComplete set reward. onAdClose turns that flag into onFinish plus onVideoCompletePlayed,
 * or into onAbort, unless a failure was already reported.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.os.Bundle

import com.github.lorsavan.util.Logger
import cn.wandersnail.router.RewardVideoAd
import com.github.zalrefen.dialog.BaseDialog

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class ByteDanceRewardVideoAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity,
    loadDialog: BaseDialog<*>,
    eventName: String,
    callback: RewardVideoAd.Callback
) : RewardVideoAd(activity, loadDialog, eventName, callback), TTAdNative.RewardVideoAdListener,
    TTRewardVideoAd.RewardAdInteractionListener, TTAppDownloadListener {
    /**
     * Built from the application context, not the activity, so the ad loader does not hold the
     * activity itself.
     */
    private val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity.applicationContext)

    override fun destroy() {

    }

    override fun onActivityPause() {
    }

    override fun onActivityResume() {
    }

    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Falls back to 1800_000 ms (30 minutes) when the config gives no reward video interval.
        return adProvider.getAdConfig()?.showInterval?.rewardVideo ?: 1800_000L
    }

    override fun loadAd() {
        // With no live activity, nothing is requested and the callback is never called.
        if (weakActivity.get() == null) {
            return
        }
        // When needShow() is false, the ad is skipped and the caller is told it finished, as if
        // the reward had been earned.
        if (needShow()) {
            try {
                val adSlot: AdSlot = AdSlot.Builder()
                    .setCodeId(adProvider.getAdConfig()!!.account!!.posids!!.rewardVideo)
                    .setExpressViewAcceptedSize(500F, 500F)
                    .setUserID("user123")
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build()
                mTTAdNative.loadRewardVideoAd(adSlot, this)
                // The dialog and the timeout start only after the request has been issued. If
                // anything above throws, such as a null config in the !! chain, the catch block
                // hides the dialog and reports onLoadFail instead.
                loadDialog.show()
                startTimeoutTask()
            } catch (e: Exception) {
                loadDialog.dismiss()
                callback.onLoadFail()
            }
        } else {
            callback.onFinish()
        }
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onRewardVideoAdLoad")
        // This only hides the dialog; playback waits for onRewardVideoCached.
        loadDialog.dismiss()
    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onRewardVideoCached")
        loadDialog.dismiss()
        // If the activity is gone or the ad is null, nothing is played and no callback is made
        // here.
        if (weakActivity.get() != null && ad != null) {
            //设置广告的交互监听回调
            ad.setRewardAdInteractionListener(this)
            //设置下载监听器回调
            ad.setDownloadListener(this)
            //展示广告，并传入广告展示的场景
            ad.showRewardVideoAd(weakActivity.get(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes")
        }
    }

    override fun onRewardVideoCached() {
    }

    override fun onError(code: Int, msg: String?) {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onPlayedError: $code, $msg")
        // The timeout is cancelled first. Request errors then go through onVideoError, so they
        // share the single-report failure path used for playback errors.
        cancelTimeoutTask()
        onVideoError()
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, code: Int, errMsg: String?) {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onRewardVerify: $rewardVerify, $rewardAmount, $rewardName")
        // This is a plain assignment, so whichever of onRewardVerify and onVideoComplete runs last
        // decides the reward flag.
        reward = rewardVerify
    }

    override fun onSkippedVideo() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onSkippedVideo")
    }

    override fun onAdShow() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onAdShow")
        loadDialog.dismiss()
        cancelTimeoutTask()
    }

    override fun onAdVideoBarClick() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onAdVideoBarClick")
    }

    override fun onAdClose() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onAdClose")
        loadDialog.dismiss()
        // failed is set by onVideoError. Returning here stops a close from sending onFinish or
        // onAbort after onLoadFail was already reported.
        if (failed) {
            return
        }
        if (reward) {
            // The callbacks run on the UI thread through the activity. If the activity has been
            // collected, neither onFinish nor onAbort is delivered.
            weakActivity.get()?.runOnUiThread {
                callback.onFinish()
                onVideoCompletePlayed()
            }
        } else {
            weakActivity.get()?.runOnUiThread {
                callback.onAbort()
            }
        }
    }

    override fun onVideoComplete() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onVideoComplete")
        reward = true
    }

    override fun onVideoError() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onVideoError")
        // onLoadFail is sent only on the first failure and only while the activity is alive. With
        // no activity, neither the callback fires nor failed is set, but the dialog is still
        // dismissed.
        if (weakActivity.get() != null) {
            if (!failed) {
                callback.onLoadFail()
            }
            failed = true
        }
        loadDialog.dismiss()
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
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

    override fun onIdle() {
    }


}
