/*
 * Shows a Tencent unified banner in the given container and passes the SDK's banner callbacks on
 * to the shared ad state listener. load builds a new UnifiedBannerView with this object as its
 * listener, sizes it to the screen width, starts the load timeout and requests an ad. onADReceive
 * or onNoAD then ends that attempt, and destroy detaches and releases the view. bannerView is the
 * one banner held, so both load and destroy release any earlier one first.
 */
package com.github.ad.tencent

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.BannerAd
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import kotlin.math.roundToInt

class TencentBannerAd(
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    logger: AdLogger,
) : BannerAd(account, activity, container, logger), UnifiedBannerADListener {
    /**
     * Set by load and cleared by destroy; the callbacks use it only for logging and removal.
     */
    private var bannerView: UnifiedBannerView? = null

    private fun createLayoutParams(): FrameLayout.LayoutParams {
        val activity = weakActivity.get() as Activity
        val metrics = activity.resources.displayMetrics
        val adWidth = metrics.widthPixels
        // Banner height follows a fixed 6.4:1 aspect ratio
        val adHeight = (adWidth / 6.4f).roundToInt()
        return FrameLayout.LayoutParams(adWidth, adHeight)
    }

    override fun destroy() {
        bannerView?.let {
            container.removeView(it)
            it.destroy()
        }
        bannerView = null
    }

    override fun load() {
        val activity = weakActivity.get() ?: return

        val codeId = account.getBannerCodeId(0)
        if (codeId.isNullOrEmpty()) {
            onLoadFail()
            logger.e("TencentBannerAd 没有可用广告位")
            return
        }

        // Releasing the old view and emptying the container first keeps at most one banner
        // attached when load runs again.
        bannerView?.destroy()
        container.removeAllViews()
        bannerView = UnifiedBannerView(activity, codeId, this)
        bannerView!!.apply {
            setRefresh(45)
            container.addView(this, createLayoutParams())
            // The timeout starts before loadAD, so a callback that arrives during the request can
            // still cancel it.
            startLoadTimeoutRunnable()
            loadAD()
        }
    }

    override fun onADReceive() {
        logger.d("TencentBannerAd onADReceive：eCPMLevel = ${bannerView?.getECPMLevel()}，ECPM = ${bannerView?.ecpm}")
        cancelLoadTimeoutRunnable()
        saveDisplayTime(true)
        adStateListener?.onLoad()
        adStateListener?.onShow()
    }

    override fun onNoAD(error: AdError?) {
        logger.e("TencentBannerAd onNoAD：${error?.errorMsg}")
        onLoadFail()
        saveDisplayTime(AdErrorFilter.isIgnorableError(error))
    }

    override fun onADClosed() {
        bannerView?.let { container.removeView(it) }
        saveDisplayTime(true)
        adStateListener?.onDismiss()
    }

    override fun onADClicked() {
        adStateListener?.onClicked()
    }

    override fun onADExposure() {
        logger.d("TencentBannerAd onADExposure")
    }

    override fun onADLeftApplication() {
    }

    override fun onActivityStop() {
    }

    override fun onActivityResume() {
    }
}
