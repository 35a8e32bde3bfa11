/*
 * Loads Kuaishou feed ads through KsAdSDK and exposes each ad's feed view as a NativeAd.Ad item.
 * load empties the shared ads list, reads native code id 0, starts the base class load timeout and
 * requests adNum feed ads. The SDK listener cancels that timeout, wraps the feed view of every
 * non-null ad, and routes show, click and dislike events to listener and adStateListener. It then
 * reports onLoad with the list and onCached for each item. show attaches an item's view to a
 * container, and destroy detaches every item view and empties the list.
 */
package com.github.ad.kuaishou

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.NativeAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

/**
 * 快手平台的原生广告
 */
class KuaiShouNativeAd(account: AdAccount, activity: Activity, width: Int, logger: AdLogger):
    NativeAd(account, activity, width, logger) {

    /**
     * Items built by the latest load; this same list object is passed to listener.onLoad and
     * onCached.
     */
    private val ads = mutableListOf<NativeAdItem>()

    override fun destroy() {
        // Each view is removed from whatever ViewGroup currently holds it before the list is
        // cleared, so no ad view stays attached after destroy.
        for (ad in ads) {
            val parent = ad.view.parent
            if (parent is ViewGroup) {
                parent.removeView(ad.view)
            }
        }
        ads.clear()
    }

    override fun onActivityResume() {}

    override fun onActivityStop() {}

    override fun load(adNum: Int) {
        // Cleared first so a new load never reports items from the previous one.
        ads.clear()
        if (weakActivity.get() == null) {
            return
        }
        val adId = try {
            // A null id (through !!) and a non-numeric string both land in the catch, which fails
            // the load before any timeout is started.
            account.getNativeCodeId(0)!!.toLong()
        } catch (e: Exception) {
            logger.e("KuaiShouNativeAd 广告位ID错误")
            onLoadFail()
            return
        }

        // Started only once the id is valid; onFeedAdLoad cancels it.
        startLoadTimeoutRunnable()

        KsAdSDK.getLoadManager()?.loadConfigFeedAd(KsScene.Builder(adId)
            .adNum(adNum)
            .build(), object : KsLoadManager.FeedAdListener {
            override fun onError(code: Int, msg: String?) {
                logger.e("KuaiShouNativeAd onError: $code, $msg")
                onLoadFail()
                // This is the same value as ERROR_REQUEST_DISSATISFY in KuaiShouRewardVideoAd; for
                // it the display time is also saved, with false.
                if (code == 40003) { // 保存显示时间
                    saveDisplayTime(false)
                }
            }

            override fun onFeedAdLoad(ads: List<KsFeedAd>?) {
                logger.d("KuaiShouNativeAd onFeedAdLoad size: ${ads?.size}")
                cancelLoadTimeoutRunnable()
                // A null or empty result is a failure; the timeout has already been cancelled
                // above.
                if (ads.isNullOrEmpty()) {
                    logger.e("KuaiShouNativeAd 没有广告数据")
                    onLoadFail()
                    return
                }

                val activity = weakActivity.get() ?: return

                // Null entries are skipped, and an ad whose getFeedView returns null gets a
                // listener but is not added, so the reported list can be shorter than adNum.
                ads.forEach { ad ->
                    if (ad == null) {
                        return@forEach
                    }
                    val feedView = ad.getFeedView(activity)
                    ad.setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
                        override fun onAdShow() {
                            logger.d("KuaiShouNativeAd onAdShow，ad = $feedView")
                            saveDisplayTime(true)
                            feedView?.let {
                                listener?.onShow(it)
                            }
                            adStateListener?.onShow()
                        }

                        override fun onAdClicked() {
                            logger.d("KuaiShouNativeAd onAdClicked，ad = $feedView")
                            feedView?.let {
                                listener?.onClicked(it)
                            }
                            adStateListener?.onClicked()
                        }

                        override fun onDislikeClicked() {
                            logger.d("KuaiShouNativeAd onADClosed，ad = $feedView")
                            feedView?.let {
                                listener?.onClosed(it)
                            }
                            adStateListener?.onDismiss()
                        }

                        override fun onDownloadTipsDialogShow() {
                            logger.d("KuaiShouNativeAd onDownloadTipsDialogShow")
                        }

                        override fun onDownloadTipsDialogDismiss() {
                            logger.d("KuaiShouNativeAd onDownloadTipsDialogDismiss")
                        }
                    })
                    // The qualified this is needed because the lambda parameter ads shadows the
                    // field.
                    feedView?.let { view ->
                        this@KuaiShouNativeAd.ads.add(NativeAdItem(view))
                    }
                }

                // Called even when no item was added, for example when every feed view is null, in
                // which case the list is empty.
                listener?.onLoad(this@KuaiShouNativeAd.ads)
                adStateListener?.onLoad()

                this@KuaiShouNativeAd.ads.forEach { ad ->
                    listener?.onCached(ad)
                }
            }
        })
    }

    override fun show(container: ViewGroup, ad: NativeAd.Ad) {
        // Adding only a view with no parent means a second show call, or a view already in another
        // container, does nothing instead of making addView throw IllegalStateException.
        if (ad.view != null && ad.view?.parent == null) {
            container.addView(ad.view)
        }
    }

    private class NativeAdItem(private val v: View): NativeAd.Ad { override fun getView(): View = v }
}
