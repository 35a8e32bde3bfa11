/*
 * Wraps a caller's reward video callback so each event is passed on first and the ad is destroyed
 * afterwards, letting the caller still use the ad inside its handler; a failed load may carry no
 * ad, so destroy is skipped for null.
 */
package galbedex.lib.helper

import com.github.router.ad.RewardVideoAd

internal class DelegatingRewardCallback(
    private val callback: RewardVideoAd.Callback
) : RewardVideoAd.Callback {

    override fun onAbort(ad: RewardVideoAd) {
        callback.onAbort(ad)
        ad.destroy()
    }

    override fun onFinish(ad: RewardVideoAd) {
        callback.onFinish(ad)
        ad.destroy()
    }

    override fun onLoadFail(ad: RewardVideoAd?) {
        callback.onLoadFail(ad)
        ad?.destroy()
    }
}
