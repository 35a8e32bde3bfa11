/*
 * Loads a ByteDance native express ad and places its rendered view into the container given to
 * NativeAd, reporting progress through the inherited listener. doLoad requests one ad sized to the
 * given width. onNativeExpressAdLoad keeps the first ad, registers this object as its dislike and
 * interaction listener and renders it. onRenderSuccess swaps the view into the container, stores
 * the show time and calls onLoad. Load errors, empty results and render failures end in onFail,
 * clicks in onClicked, and a dislike selection in onClosed.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.github.lorsavan.util.Logger
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.router.NativeAd

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tencent.mmkv.MMKV

class ByteDanceNativeAdProvider(
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    width: Int,
    eventName: String
) : NativeAd(activity, container, width, eventName),
    TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener, TTAdDislike.DislikeInteractionCallback {

    private val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    private var mTTAd: TTNativeExpressAd? = null

    override fun doLoad() {
        // The width in px is converted to dp, and the height is that width divided by 1.78. For
        // example, 320 dp wide asks for about 179.8 dp tall.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adProvider.getAdConfig()!!.account!!.posids!!.native)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(UiUtils.px2dpF(width.toFloat()), UiUtils.px2dpF(width.toFloat()) / 1.78F)
            .build()
        mTTAdNative.loadNativeExpressAd(adSlot, this)
    }

    override fun destroy() {
        mTTAd?.destroy()
    }

    override fun onActivityPause() {

    }

    override fun onActivityResume() {
    }

    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Defaults to 0 when the config gives no native interval.
        return adProvider.getAdConfig()?.showInterval?.native ?: 0L
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        if (ads.isNullOrEmpty()) {
            listener?.onFail()
            return
        }
        // When the activity is gone, this returns without notifying the listener, so neither
        // onLoad nor onFail fires for this load.
        if (weakActivity.get() == null) {
            return
        }
        mTTAd = ads[0]
        mTTAd!!.setDislikeCallback(weakActivity.get(), this)
        mTTAd!!.setExpressInteractionListener(this)
        mTTAd!!.render()
    }

    override fun onError(code: Int, msg: String?) {
        Logger.d("AdDebug", "ByteDanceNativeAd onError: $code, $msg")
        listener?.onFail()
    }

    override fun onAdClicked(view: View?, type: Int) {
        listener?.onClicked()
    }

    override fun onAdShow(view: View?, type: Int) {
        Logger.d("AdDebug", "ByteDanceNativeAd onAdShow: $$type")
    }

    override fun onRenderSuccess(view: View, width: Float, height: Float) {
        Logger.d("AdDebug", "ByteDanceNativeAd onRenderSuccess")
        // Any earlier child is removed, so after a reload the container holds only the newest ad
        // view.
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        container.addView(view)
        // The show time is recorded when rendering succeeds and the view is attached, not in
        // onAdShow.
        MMKV.defaultMMKV().encode("native_ad_last_show_millis", System.currentTimeMillis())
        listener?.onLoad()
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        listener?.onFail()
    }

    override fun onSelected(position: Int, value: String?, selected: Boolean) {
        Logger.d("AdDebug", "ByteDanceNativeAd onSelected, position = $position, value = $value")
        // Any choice in the dislike dialog reports onClosed. This class does not itself remove the
        // ad view from the container.
        listener?.onClosed()
    }

    override fun onCancel() {
    }

    override fun onAdDismiss() {
    }
}
