/*
 * Rate-limits a per-ad-type error record kept in AdProvider.MMKV. Each check reads the stored time
 * for the ad's type. When TimeUtils.checkInterval accepts the gap to now, it deletes the record
 * and answers true. Otherwise it stores the current time and answers false. The ad classes call it
 * on error 20001 to decide whether to block display for longer.
 */
package com.github.ad.csj

import com.github.lorsavan.util.TimeUtils
import com.github.router.ad.AdProvider
import com.github.router.ad.BannerAd
import com.github.router.ad.BaseAd
import com.github.router.ad.InstlAd
import com.github.router.ad.NativeAd
import com.github.router.ad.RewardVideoAd
import com.github.router.ad.SplashAd

object AdCooldown {
    /**
     * Example: buildKey("banner", "20001") gives "TT_banner_20001_time"; a null prefix is
     * concatenated as the text "null".
     */
    private fun buildKey(namePrefix: String?, codeId: String): String = "TT_" + namePrefix + "_" + codeId + "_time"

    /**
     * Compares the stored time of the last error with now; on a match the stored time is cleared,
     * otherwise the current time is stored.
     */
    private fun isIntervalElapsed(namePrefix: String?): Boolean {
        val key = buildKey(namePrefix, "20001")
        // With no record yet, MMKV's decodeLong returns 0, and that is what checkInterval then
        // receives.
        val saveTime = AdProvider.MMKV.decodeLong(key)
        val curTime = System.currentTimeMillis()

        return if (TimeUtils.checkInterval(5, saveTime, curTime)) {
            AdProvider.MMKV.remove(key)
            true
        } else {
            AdProvider.MMKV.encode(key, System.currentTimeMillis())
            false
        }
    }

    /**
     * Unmatched BaseAd subtypes answer false without touching storage.
     */
    fun isAdCooldownElapsed(baseAd: BaseAd) = when (baseAd) {
        is BannerAd -> isIntervalElapsed("banner")
        is SplashAd -> isIntervalElapsed("splash")
        is RewardVideoAd -> isIntervalElapsed("reward_video")
        is InstlAd -> isIntervalElapsed("instal")
        is NativeAd -> isIntervalElapsed("native")
        else -> false
    }
}
