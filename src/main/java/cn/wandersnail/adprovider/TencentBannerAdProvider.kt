/*
 * Shows a Tencent unified banner across the full screen width in the container, building a new
 * banner view on every doLoad. doLoad destroys and detaches any earlier view, creates a new one
 * with this object as listener, adds it and starts the load. The SDK then reports through the
 * listener methods, which update loadFail and store the current time under a shared MMKV key on
 * receive and close.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.graphics.Point
import android.view.ViewGroup
import android.widget.FrameLayout
import com.github.lorsavan.util.Logger
import cn.wandersnail.router.BannerAd
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import com.tencent.mmkv.MMKV
import kotlin.math.roundToInt

class TencentBannerAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    eventName: String
) : BannerAd(activity, container, eventName), UnifiedBannerADListener {
    private var bv: UnifiedBannerView? = null
    private var loadFail = false
    
    /**
     * True after onNoAD, until a later banner is received.
     */
    override fun isLoadFailed(): Boolean {
        return loadFail
    }
    
    override fun onActivityResume() {

    }

    override fun onActivityPause() {

    }

    override fun doLoad() {
        if (weakActivity.get() == null) {
            return
        }
        // The old banner is destroyed and detached first, so the container holds at most one
        // banner view from this object.
        bv?.destroy()
        container.removeView(bv)
        bv = UnifiedBannerView(weakActivity.get(), adProvider.adConfig!!.account!!.posids!!.banner, this)
        // Asks the SDK to refresh the banner every 45 seconds.
        bv!!.setRefresh(45)
        container.addView(bv, unifiedBannerLayoutParams)
        bv!!.loadAD()
    }

    override fun destroy() {
        bv?.destroy()
    }

    /**
     * The height is the width divided by 6.4, so a 1080 px wide screen gives 169 px (168.75
     * rounded); the activity must still be alive here.
     */
    private val unifiedBannerLayoutParams: FrameLayout.LayoutParams
        get() {
            val dm = Point()
            weakActivity.get()!!.windowManager.defaultDisplay.getSize(dm)
            return FrameLayout.LayoutParams(dm.x, (dm.x / 6.4f).roundToInt())
        }

    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Defaults to 90 seconds when the config has no banner interval.
        return adProvider.adConfig?.showInterval?.banner ?: (90 * 1000L)
    }

    override fun onADExposure() {
        Logger.d("AdDebug", "TencentBannerAd onADExposure")
    }

    override fun onADClosed() {
        // Closing removes the view and records the time under the same key that onADReceive uses.
        if (bv != null) {
            container.removeView(bv)
        }
        MMKV.defaultMMKV().encode("last_banner_ad_showing_millis", System.currentTimeMillis())
    }

    override fun onADReceive() {
        Logger.d("AdDebug", "TencentBannerAd onADReceive")
        loadFail = false
        MMKV.defaultMMKV().encode("last_banner_ad_showing_millis", System.currentTimeMillis())
    }

    override fun onNoAD(adError: AdError?) {
        Logger.d("AdDebug", "TencentBannerAd onNoAD：${adError?.errorMsg}")
        loadFail = true
    }

    override fun onADClicked() {

    }

    override fun onADLeftApplication() {

    }
}
