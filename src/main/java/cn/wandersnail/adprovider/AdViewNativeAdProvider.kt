/*
 * Fetches one native ad from the AdManager SDK, sized to the given width, and places its view into
 * the container, relaying outcomes to the optional listener. doLoad destroys the previous
 * NativeManager, builds a new one and requests a single ad; onNativeAdReceived takes the first ad,
 * makes this object its interaction listener and swaps its view into the container. Success
 * reaches listener.onLoad only when the view is displayed, and the time is then written to MMKV
 * under "native_ad_last_show_millis". An empty result, a receive failure or a render failure each
 * call onFail, and clicks and closes are forwarded as well.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.github.lorsavan.util.Logger
import cn.wandersnail.router.NativeAd

import com.kuaiyou.open.AdManager
import com.kuaiyou.open.NativeManager
import com.kuaiyou.open.interfaces.AdNativeInteractionListener
import com.kuaiyou.open.interfaces.AdViewNativeListener
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

internal class AdViewNativeAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    width: Int,
    eventName: String
) : NativeAd(activity, container, width, eventName), AdViewNativeListener,
    AdNativeInteractionListener {
    private var nativeManager: NativeManager = AdManager.createNativeAd()
    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Defaults to 0 when unconfigured, unlike the banner and instl fallbacks.
        return adProvider.adConfig?.showInterval?.native ?: 0
    }

    override fun doLoad() {
        // Releases the manager from construction or from an earlier load before a new one replaces
        // it.
        nativeManager.destroy()
        // With no activity the failure is reported to the listener rather than dropped silently.
        if (weakActivity.get() == null) {
            listener?.onFail()
            return
        }
        nativeManager = AdManager.createNativeAd()
        // The !! chain throws if adConfig, account or posids is null.
        nativeManager.loadNativeAd(
            weakActivity.get(),
            adProvider.adConfig!!.account!!.appid,
            adProvider.adConfig!!.account!!.posids!!.native
        )
        nativeManager.setNativeListener(this)
        nativeManager.setAdSize(width, 0)
        // Asks for 1 ad; onNativeAdReceived uses only ads[0] in any case.
        nativeManager.requestAd(1)
    }

    override fun destroy() {
        nativeManager.destroy()
    }

    override fun onAdClosed(adView: View?) {
        listener?.onClosed()
    }

    override fun onNativeAdReceiveFailed(message: String?) {
        Logger.d("AdDebug", "AdViewNativeAd onNativeAdReceiveFailed: $message")
        listener?.onFail()
    }

    override fun onNativeAdReceived(ads: ArrayList<com.kuaiyou.open.NativeAd>?) {
        Logger.d("AdDebug", "AdViewNativeAd onNativeAdReceived, size: ${ads?.size}")
        // A null or empty list counts as a failure, the same as onNativeAdReceiveFailed.
        if (ads == null || ads.isEmpty()) {
            listener?.onFail()
        } else {
            // The show is counted on receipt, before the view is rendered or displayed.
            MobclickAgent.onEvent(weakActivity.get(), "ad_show", eventName)
            val nativeAd = ads[0]
            nativeAd.interactionListener = this
            // Replaces a previously shown ad so the container holds at most this one view.
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            container.addView(nativeAd.nativeView)
        }
    }

    override fun onNativeViewClicked(view: View?) {
        listener?.onClicked()
        MobclickAgent.onEvent(weakActivity.get(), "ad_click", eventName)
    }

    override fun onNativeViewDisplayed(view: View?) {
        Logger.d("AdDebug", "AdViewNativeAd onNativeViewDisplayed")
        MMKV.defaultMMKV().encode("native_ad_last_show_millis", System.currentTimeMillis())
        // onLoad fires here rather than on receipt, so the listener learns of success only once
        // the view is on screen.
        listener?.onLoad()
    }

    override fun onNativeViewRenderFailed(message: String?) {
        Logger.d("AdDebug", "AdViewNativeAd onNativeViewRenderFailed: $message")
        listener?.onFail()
    }

    override fun onNativeViewRendered(view: View?) {
        Logger.d("AdDebug", "AdViewNativeAd onNativeViewRendered")
    }

    override fun pause() {
    }

    override fun resume() {
    }
}
