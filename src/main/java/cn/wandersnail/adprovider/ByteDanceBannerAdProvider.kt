/*
 * Loads one ByteDance express banner into the given container and shows it once it has rendered.
 * doLoad destroys any previous ad, clears the container and requests a banner sized to the screen
 * width; the SDK answers through this object's listener methods. On load, the first ad is wired
 * back to this object for interaction and dislike callbacks and then rendered. A successful render
 * swaps the ad view into the container and records the time in MMKV, while any load or render
 * error sets loadFail, which isLoadFailed reports.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.github.lorsavan.util.Logger
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.router.BannerAd

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tencent.mmkv.MMKV

class ByteDanceBannerAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    eventName: String
) : BannerAd(
    activity,
    container,
    eventName
),
    TTAdNative.NativeExpressAdListener,
    TTAdDislike.DislikeInteractionCallback, TTNativeExpressAd.AdInteractionListener {
    /**
     * Created once per provider from the constructor's activity and reused by every doLoad.
     */
    private val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    private var mTTAd: TTNativeExpressAd? = null
    private var loadFail = false

    override fun destroy() {
        mTTAd?.destroy()
    }

    override fun isLoadFailed(): Boolean = loadFail

    override fun doLoad() {
        // Skips loading once the weakly held activity is gone.
        if (weakActivity.get() == null) return
        mTTAd?.destroy()
        container.removeAllViews()
        val imageWidth = UiUtils.px2dp(UiUtils.getDisplayScreenWidth()).toFloat()
        // Keeps a 640:100 aspect ratio in dp; for example, a 360 dp wide screen gives a height of
        // 360 * 100 / 640 = 56.25 dp.
        val imageHeight = imageWidth * 100 / 640
        val adSlot = AdSlot.Builder()
            .setCodeId(adProvider.getAdConfig()!!.account!!.posids!!.banner)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(imageWidth, imageHeight)
            .build()
        mTTAdNative.loadBannerExpressAd(adSlot, this)
    }

    override fun onActivityResume() {
    }

    override fun onActivityPause() {
    }

    override fun canShow(): Boolean = adProvider.canShow()

    /**
     * Uses the configured banner interval, or 90000 ms if none is set.
     */
    override fun defaultShowInterval(): Long =
        adProvider.getAdConfig()?.showInterval?.banner ?: 90000

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        Logger.d("AdDebug", "ByteDanceBannerAd onNativeExpressAdLoad")
        // Uses only the first ad, and drops results that arrive after the activity is gone.
        if (ads.isNullOrEmpty() || weakActivity.get() == null) return
        mTTAd = ads[0]
        mTTAd?.apply {
            // Asks the SDK to rotate creatives every 45 000 ms; the interaction and dislike
            // callbacks both point back to this object.
            setSlideIntervalTime(45 * 1000)
            setExpressInteractionListener(this@ByteDanceBannerAdProvider)
            setDislikeCallback(weakActivity.get(), this@ByteDanceBannerAdProvider)
            render()
        }
    }

    override fun onCancel() {
    }

    override fun onError(code: Int, msg: String?) {
        Logger.d("AdDebug", "ByteDanceBannerAd onError: $code, $msg")
        loadFail = true
    }

    override fun onAdShow(view: View?, type: Int) {
        Logger.d("AdDebug", "ByteDanceBannerAd onAdShow")
        // onRenderSuccess writes the same key, so whichever of the two fires later sets the stored
        // time.
        MMKV.defaultMMKV().encode("last_banner_ad_showing_millis", System.currentTimeMillis())
    }

    override fun onShow() {
    }

    override fun onAdDismiss() {
    }

    override fun onAdClicked(view: View?, type: Int) {
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        Logger.d("AdDebug", "ByteDanceBannerAd onRenderSuccess")
        MMKV.defaultMMKV().encode("last_banner_ad_showing_millis", System.currentTimeMillis())
        // The time is stored even when the activity is already gone; only the view swap is
        // skipped.
        if (weakActivity.get() == null) return
        container.removeAllViews()
        container.addView(view)
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        Logger.d("AdDebug", "ByteDanceBannerAd onError: $msg, $code")
        loadFail = true
    }

    /**
     * A dislike choice hides the banner by clearing the container; mTTAd stays alive until the
     * next doLoad or destroy.
     */
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        Logger.d("AdDebug", "ByteDanceBannerAd onSelected, position = $position, value = $value")
        container.removeAllViews()
    }
}
