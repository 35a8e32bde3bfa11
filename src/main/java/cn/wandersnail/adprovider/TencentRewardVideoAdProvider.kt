/*
 * Drives one reward video through the base class's flow: loadAd shows the dialog and starts the
 * timeout, onVideoCached cancels both and plays the ad, onReward marks the reward, and onADClose
 * turns that mark into onFinish or onAbort. The inherited failed flag, which onError sets, stops a
 * later cached video from playing and silences a later close, so the callback hears one outcome.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import cn.wandersnail.router.RewardVideoAd
import com.github.lorsavan.util.Logger
import com.github.zalrefen.dialog.BaseDialog
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

/**
 * Loads and shows a GDT reward video behind the load dialog. Closing it after the reward finishes
 * the callback; closing it earlier aborts; a failed load reports onLoadFail.
 */
class TencentRewardVideoAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity,
    loadDialog: BaseDialog<*>,
    eventName: String,
    callback: RewardVideoAd.Callback
) : RewardVideoAd(activity, loadDialog, eventName, callback), RewardVideoADListener {
    private var ad: RewardVideoAD? = null

    override fun destroy() {
    }

    override fun canShow(): Boolean = adProvider.canShow()

    /**
     * Without a configured interval, 1800_000 ms (30 minutes) is used.
     */
    override fun defaultShowInterval(): Long = adProvider.getAdConfig()?.showInterval?.rewardVideo ?: 1800_000L

    override fun loadAd() {
        val activity = weakActivity.get() ?: return
        // When needShow() says no, no ad is made and the caller goes on as if the reward had been
        // earned.
        if (!needShow()) {
            callback.onFinish()
            return
        }
        // Needs the config, its account and posids to be present; if any of them is null, this
        // throws NullPointerException.
        ad = RewardVideoAD(activity, adProvider.getAdConfig()!!.account!!.posids!!.rewardVideo, this, true)
        ad!!.loadAD()
        loadDialog.show()
        startTimeoutTask()
    }

    override fun onADLoad() {
    }

    override fun onVideoCached() {
        cancelTimeoutTask()
        loadDialog.dismiss()
        if (weakActivity.get() != null && !failed) ad?.showAD()
    }

    override fun onADShow() {
    }

    override fun onADExpose() {
    }

    override fun onReward(map: MutableMap<String, Any>?) {
        reward = true
    }

    override fun onADClick() {
    }

    override fun onVideoComplete() {
    }

    override fun onADClose() {
        if (failed) return
        if (reward) {
            callback.onFinish()
            onVideoCompletePlayed()
        } else {
            callback.onAbort()
        }
    }

    override fun onError(error: AdError?) {
        Logger.d("AdDebug", "TencentRewardVideoAd onError: ${error?.errorCode}, ${error?.errorMsg}")
        cancelTimeoutTask()
        loadDialog.dismiss()
        // onLoadFail fires only on the first error; because failed is set afterward, repeated
        // errors don't report again.
        if (!failed) callback.onLoadFail()
        failed = true
    }
}
