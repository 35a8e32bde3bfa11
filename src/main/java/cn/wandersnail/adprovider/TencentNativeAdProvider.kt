/*
 * Loads one Tencent native express ad, full width with automatic height, into the container and
 * reports the outcome to listener. doLoad destroys any earlier view and requests one ad.
 * onADLoaded takes the first view, replaces the container's contents with it and starts rendering.
 * onRenderSuccess records the time and calls listener.onLoad. A missing activity, onNoAD or an
 * empty result list calls onFail, and clicks and closes are passed on.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.view.ViewGroup
import com.github.lorsavan.util.Logger
import cn.wandersnail.router.NativeAd
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.tencent.mmkv.MMKV

class TencentNativeAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    width: Int,
    eventName: String
) : NativeAd(activity, container, width, eventName), NativeExpressAD.NativeExpressADListener {
    private var adView: NativeExpressADView? = null
    
    override fun onActivityResume() {
        
    }

    override fun onActivityPause() {
        
    }

    override fun doLoad() {
        // The old view is destroyed before the activity check, so even a call that fails releases
        // it.
        adView?.destroy()
        if (weakActivity.get() == null) {
            listener?.onFail()
            return
        }
        val adSize = ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)
        val nativeExpressAD = NativeExpressAD(weakActivity.get(), adSize, adProvider.adConfig!!.account!!.posids!!.native, this)
        nativeExpressAD.setVideoOption(
            VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) //是否静音
                .build()
        )
        // Requests exactly one ad, which onADLoaded reads as element 0.
        nativeExpressAD.loadAD(1)
    }
    
    override fun destroy() {
        adView?.destroy()
    }

    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Defaults to 0 when the config has no native interval.
        return adProvider.adConfig?.showInterval?.native ?: 0L
    }

    override fun onNoAD(adError: AdError?) {
        Logger.d(
            "AdDebug",
            "TencentNativeAd onNoAD: ${adError?.errorCode}, ${adError?.errorMsg}"
        )
        listener?.onFail()
    }

    override fun onRenderSuccess(p0: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onRenderSuccess")
        // The show time is stored once rendering succeeds, just before the listener learns the ad
        // is loaded.
        MMKV.defaultMMKV().encode("native_ad_last_show_millis", System.currentTimeMillis())
        listener?.onLoad()
    }

    override fun onADLoaded(nativeExpressADViews: MutableList<NativeExpressADView>?) {
        Logger.d("AdDebug", "TencentNativeAd onADLoaded, size: ${nativeExpressADViews?.size}")
        // A null or empty list is reported as a failure, so the code below always has at least one
        // view.
        if (nativeExpressADViews.isNullOrEmpty()) {
            listener?.onFail()
            return
        }
        adView?.destroy()
        adView = if (nativeExpressADViews.isNotEmpty()) {
            nativeExpressADViews[0]
        } else {
            null
        }
        if (adView != null) {
            // Any existing children are cleared, so the container shows only this ad.
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            // An exception from addView or render is caught and dropped, and this method then
            // makes no listener call.
            try {
                container.addView(adView)
                adView!!.render()
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onRenderFail(p0: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onRenderFail")
    }

    override fun onADExposure(p0: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onADExposure")
    }

    override fun onADClicked(p0: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onADClicked")
        // The click is forwarded to listener; the SDK keeps handling the ad itself.
        listener?.onClicked()
    }

    override fun onADClosed(p0: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onADClosed")
        // The close is only forwarded to listener, and the view is left in the container.
        listener?.onClosed()
    }

    override fun onADLeftApplication(p0: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onADLeftApplication")
    }
}
