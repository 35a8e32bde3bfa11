/*
 * Loads and shows a Tencent unified interstitial ad each time doShow runs. doShow builds a new ad
 * object with muted autoplay video, registers this object as its listener and starts the load.
 * onADReceive then shows the ad, first attaching the media listener when the ad is a video. Most
 * other callbacks only log. Opening stores the show time in MMKV, and a click closes the ad and
 * clears the weak activity reference.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import com.github.lorsavan.util.Logger
import cn.wandersnail.router.InstlAd
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError
import com.tencent.mmkv.MMKV

class TencentInstlAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity
) : InstlAd(activity), UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    private var iad: UnifiedInterstitialAD? = null
    
    override fun onActivityResume() {
        
    }

    override fun onActivityPause() {
        
    }

    override fun doShow() {
        if (weakActivity.get() == null) {
            return
        }
        // A new ad object is made on each call and kept in iad for onADReceive, onADClicked and
        // destroy.
        iad = UnifiedInterstitialAD(weakActivity.get(), adProvider.adConfig!!.account!!.posids!!.instl, this)
        iad!!.setVideoOption(
            VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) //是否静音
                .build()
        )
        iad!!.loadAD()
    }
    
    override fun destroy() {
        iad?.destroy()
    }

    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Defaults to 30 minutes (1800000 ms) when the config has no interstitial interval.
        return adProvider.adConfig?.showInterval?.instl ?: (30 * 60 * 1000L)
    }

    override fun onADExposure() {
        Logger.d("AdDebug", "TencentInstlAd onADExposure")
    }

    override fun onVideoCached() {
        Logger.d("AdDebug", "TencentInstlAd onVideoCached")
    }

    override fun onADOpened() {
        Logger.d("AdDebug", "TencentInstlAd onADOpened")
        // The time is recorded when the ad opens, not when it is received.
        MMKV.defaultMMKV().encode("interstitial_ad_last_show_millis", System.currentTimeMillis())
    }

    override fun onADClosed() {
        Logger.d("AdDebug", "TencentInstlAd onADClosed")
    }

    override fun onADLeftApplication() {
        Logger.d("AdDebug", "TencentInstlAd onADLeftApplication")
    }

    override fun onADReceive() {
        Logger.d("AdDebug", "TencentInstlAd onADReceive")
        // If the activity is gone by the time the ad arrives, it is never shown.
        if (weakActivity.get() == null) {
            return
        }
        // pattern type 2: video ad
        if (iad != null && iad!!.adPatternType == 2) {
            iad!!.setMediaListener(this)
        }
        // Showing waits for this callback, so the ad is only displayed after a successful load.
        iad?.show()
    }

    override fun onNoAD(adError: AdError?) {
        Logger.d("AdDebug", "TencentInstlAd onNoAD：${adError?.errorMsg}")
    }

    override fun onADClicked() {
        Logger.d("AdDebug", "TencentInstlAd onADClicked")
        // After the reference is cleared, weakActivity.get() returns null, so later doShow and
        // onADReceive calls on this object return early.
        iad?.close()
        weakActivity.clear()
    }

    override fun onVideoPageOpen() {
        Logger.d("AdDebug", "TencentInstlAd onVideoPageOpen")
    }

    override fun onVideoLoading() {
        Logger.d("AdDebug", "TencentInstlAd onVideoLoading")
    }

    override fun onVideoReady(p0: Long) {
        Logger.d("AdDebug", "TencentInstlAd onVideoReady")
    }

    override fun onVideoInit() {
        Logger.d("AdDebug", "TencentInstlAd onVideoInit")
    }

    override fun onVideoPause() {
        Logger.d("AdDebug", "TencentInstlAd onVideoPause")
    }

    override fun onVideoPageClose() {
        Logger.d("AdDebug", "TencentInstlAd onVideoPageClose")
    }

    override fun onVideoStart() {
        Logger.d("AdDebug", "TencentInstlAd onVideoStart")
    }

    override fun onRenderSuccess() {

    }

    override fun onVideoComplete() {
        Logger.d("AdDebug", "TencentInstlAd onVideoComplete")
    }

    override fun onVideoError(error: AdError?) {
        Logger.d("AdDebug", "TencentInstlAd onVideoError：${error?.errorMsg}")
    }

    override fun onRenderFail() {
        
    }
}
