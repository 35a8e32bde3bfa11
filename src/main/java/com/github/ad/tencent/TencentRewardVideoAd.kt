/*
 * Loads a Tencent rewarded video for the account's first reward code id and shows it as soon as
 * the SDK reports it loaded, with this class serving as its own SDK listener. loadAndShow builds
 * the SDK object, starts the request, shows the loading dialog and starts the load timeout.
 * onADLoad rejects a repeated request_id and then calls showAD. onReward or onVideoComplete sets
 * reward, and onADClose later uses that flag to choose between the finish and abort callbacks.
 */
package com.github.ad.tencent

import android.app.Activity
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.RewardVideoAd
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

class TencentRewardVideoAd(account: AdAccount, activity: Activity, loadDialog: ILoadingDialog, logger: AdLogger) :
        RewardVideoAd(account, activity, loadDialog, logger), RewardVideoADListener {

    private var rewardVideoAd: RewardVideoAD? = null

    override fun loadAndShow(isVertical: Boolean) {
        val activity = weakActivity.get() ?: return
        val codeId = account.getRewardVideoCodeId(0)
        // A missing or empty code id fails at once, before any SDK object is created.
        if (codeId == null || codeId.isEmpty()) {
            onLoadFail()
            logger.e("TencentRewardVideoAd 没有可用广告位")
            return
        }
        try {
            rewardVideoAd = RewardVideoAD(activity, codeId, this, true)
            rewardVideoAd?.loadAD()
            loadDialog.show()
            startLoadTimeoutRunnable()

            logger.d("TencentRewardVideoAd 开始请求广告")
        } catch (e: Exception) {
            // An exception from building or starting the request is reported through the same
            // failure path as a load error.
            onLoadFail()
        }
    }

    override fun onADClick() {
        logger.d("TencentRewardVideoAd onADClick")
        adStateListener?.onClicked()
    }

    override fun onADClose() {
        logger.d("TencentRewardVideoAd onADClose")
        loadDialog.dismiss()
        // Display time is saved only when onADShow has set isShown, so a close that comes before
        // any display records nothing.
        if (isShown) {
            saveDisplayTime(true)
        }

        // Once isFailed is set, neither the dismiss listener nor the callback is notified.
        if (isFailed) return

        adStateListener?.onDismiss()

        // The callback runs on the UI thread and is skipped if the activity is gone; for example,
        // reward becomes true after either onReward or onVideoComplete, which gives onFinish, and
        // otherwise the result is onAbort.
        weakActivity.get()?.runOnUiThread {
            if (reward) {
                callback?.onFinish(this)
            } else {
                callback?.onAbort(this)
            }
        }
    }

    override fun onADExpose() {
        logger.d("TencentRewardVideoAd onADExpose")
    }

    override fun onADLoad() {
        val ad = rewardVideoAd
        logger.d("TencentRewardVideoAd onADLoad：eCPMLevel = ${ad?.ecpmLevel}，ECPM = ${ad?.ecpm}")

        loadDialog.dismiss()

        weakActivity.get() ?: return
        ad ?: return

        // A missing extra-info map or request_id is passed on as an empty string.
        val requestId = ad.getExtraInfo()?.get("request_id")?.toString() ?: ""
        if (ReqIdDeduplicator.isDuplicateRequest(this, requestId)) {
            logger.e("TencentRewardVideoAd 广告request_id重复")
            onLoadFail()
            return
        }

        // The ad is shown as soon as it loads. The isVertical argument is not consulted anywhere in this
        // method chain.
        rewardVideoAd!!.showAD()

        // The timeout is cancelled only after showAD has been called, and onADShow cancels it
        // again.
        cancelLoadTimeoutRunnable()

        adStateListener?.onLoad()
    }

    override fun onADShow() {
        logger.d("TencentRewardVideoAd onADShow")
        loadDialog.dismiss()
        cancelLoadTimeoutRunnable()
        adStateListener?.onShow()
        isShown = true
    }

    override fun onError(adError: AdError?) {
        logger.e("TencentRewardVideoAd onError: ${adError?.errorMsg}")
        val ignore = AdErrorFilter.isIgnorableError(adError)
        // Whether the error counts as ignorable is what gets passed to saveDisplayTime.
        saveDisplayTime(ignore)
        onLoadFail()
    }

    override fun onReward(map: Map<String, Any>?) {
        logger.d("TencentRewardVideoAd onReward")
        reward = true
    }

    override fun onVideoCached() {
        logger.d("TencentRewardVideoAd onVideoCached")
        loadDialog.dismiss()
    }

    override fun onVideoComplete() {
        logger.d("TencentRewardVideoAd onVideoComplete")
        reward = true
    }

    override fun destroy() {
    }

    override fun onActivityResume() {
    }

    override fun onActivityStop() {
    }
}
