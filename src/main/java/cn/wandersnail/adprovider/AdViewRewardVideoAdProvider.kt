/*
 * Loads and plays a reward video from the AdManager SDK while a loading dialog is shown, and
 * reports the result through RewardVideoAd.Callback. loadAd either finishes at once when
 * needShow() is false, or starts the load, registers listeners, shows loadDialog and starts the
 * timeout task; onVideoReady dismisses the dialog and plays, and onVideoStartPlayed cancels the
 * timeout. onVideoFinished sets reward, and onVideoClosed then calls onFinish plus
 * onVideoCompletePlayed, or onAbort, on the UI thread. The isFailed flag keeps
 * onFailedReceivedVideo from calling onLoadFail twice and makes a later close do nothing.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.content.pm.ActivityInfo

import com.github.lorsavan.util.Logger
import cn.wandersnail.router.RewardVideoAd
import com.github.zalrefen.dialog.BaseDialog

import com.kuaiyou.open.AdManager
import com.kuaiyou.open.VideoManager
import com.kuaiyou.open.interfaces.AdViewVideoListener
import com.umeng.analytics.MobclickAgent

/**
 * 视频广告
 */
internal class AdViewRewardVideoAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity,
    loadDialog: BaseDialog<*>, eventName: String, callback: RewardVideoAd.Callback,
) : RewardVideoAd(activity, loadDialog, eventName, callback), AdViewVideoListener {
    private val videoManager: VideoManager = AdManager.createVideoAd()
    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Falls back to 30 * 60 * 1000 = 1800000 when no reward video interval is configured.
        return adProvider.adConfig?.showInterval?.rewardVideo ?: 30 * 60 * 1000
    }

    override fun loadAd() {
        // Returns without invoking any callback if the activity is gone.
        if (weakActivity.get() == null) {
            return
        }
        // When needShow() is false the caller is told onFinish directly, as if the video had been
        // watched.
        if (needShow()) {
            // An exception from the SDK calls or from a missing config (!!) lands in the catch,
            // which closes the dialog and reports onLoadFail.
            try {
                videoManager.loadVideoAd(
                    weakActivity.get(), adProvider.adConfig!!.account!!.appid, adProvider.adConfig!!.account!!.posids!!.rewardVideo
                )
                videoManager.setVideoListener(this)
                videoManager.setVideoOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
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

    override fun onFailedReceivedVideo(message: String?) {
        Logger.d("AdDebug", "VideoRewardVideoAd onFailedReceivedVideo: $message")
        loadDialog.dismiss()
        // Runs only while the activity exists; isFailed is set here so onVideoClosed afterwards
        // skips its callbacks.
        weakActivity.get()?.apply {
            if (!isFailed) {
                callback.onLoadFail()
            }
            isFailed = true
        }
    }

    override fun onPlayedError(message: String?) {
        Logger.d("AdDebug", "AdViewRewardVideoAd onPlayedError: $message")
    }

    override fun onReceivedVideo() {
        Logger.d("AdDebug", "AdViewRewardVideoAd onReceivedVideo")
    }

    override fun onVideoClicked() {
        // Reports with context rather than the weak activity reference.
        MobclickAgent.onEvent(context, "ad_click", eventName)
    }

    override fun onVideoClosed() {
        loadDialog.dismiss()
        if (isFailed) {
            return
        }
        // reward is set only by onVideoFinished; closing mid-video leaves it false and leads to
        // onAbort.
        if (reward) {
            val activity = weakActivity.get() ?: return
            // Both branches post to the UI thread and deliver nothing if the activity has been
            // collected.
            activity.runOnUiThread {
                callback.onFinish()
                onVideoCompletePlayed()
            }
        } else {
            val activity = weakActivity.get() ?: return
            activity.runOnUiThread { callback.onAbort() }
        }
    }

    override fun onVideoFinished() {
        // 视频播放结束
        Logger.d("AdDebug", "AdViewRewardVideoAd onVideoComplete")
        reward = true
    }

    override fun onVideoReady() {
        Logger.d("AdDebug", "AdViewRewardVideoAd onVideoReady")
        loadDialog.dismiss()
        if (weakActivity.get() != null) {
            videoManager.playVideo(weakActivity.get())
        }
    }

    override fun onVideoStartPlayed() {
        loadDialog.dismiss()
        // From here on the timeout no longer applies, so it covers only the wait until playback
        // starts.
        cancelTimeoutTask()
        Logger.d("AdDebug", "AdViewRewardVideoAd onVideoStartPlayed")
    }

    override fun destroy() {
    }

    override fun pause() {
    }

    override fun resume() {
    }
}
