/*
 * Adapts the reward video callback interface to a single Boolean lambda: each of the three events
 * calls the lambda once and then destroys the ad, skipping destroy when a failed load supplies
 * none.
 */
package galbedex.lib.helper

import com.github.router.ad.RewardVideoAd

internal class FunctionRewardCallback(
    private val callback: (Boolean) -> Unit
) : RewardVideoAd.Callback {

    override fun onAbort(ad: RewardVideoAd) {
        callback(true)
        ad.destroy()
    }

    override fun onFinish(ad: RewardVideoAd) {
        callback(false)
        ad.destroy()
    }

    override fun onLoadFail(ad: RewardVideoAd?) {
        callback(false)
        ad?.destroy()
    }
}
