/*
 * Records, for the current day, which ad-type and request-ID pairs have been seen, so that a
 * second request with the same pair on the same day is reported as a duplicate. The whole record
 * is stored as Gson JSON in MMKV under the single key "GDT_REQIDS"; it is read and, for a new
 * pair, rewritten on each call.
 */
package com.github.ad.tencent

import com.github.router.ad.AdProvider
import com.github.router.ad.BannerAd
import com.github.router.ad.BaseAd
import com.github.router.ad.InstlAd
import com.github.router.ad.NativeAd
import com.github.router.ad.RewardVideoAd
import com.github.router.ad.SplashAd
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

object ReqIdDeduplicator {
    /**
     * The defaults (today's date and an empty map) are used when nothing is stored or the stored
     * JSON cannot be parsed.
     */
    private class ReqIdRecord {
        var date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(System.currentTimeMillis())
        var reqIds = java.util.HashMap<String, String>()
    }

    /**
     * 记录优量汇广告的RequestID
     * 判断当前请求ID今日是否已记录过
     */
    fun isDuplicateRequest(ad: BaseAd, reqId: String): Boolean {
        // An empty ID is never counted as a duplicate and is not recorded.
        if (reqId.isEmpty()) {
            return false
        }
        // Ads of any other type return false and leave the stored record untouched.
        val adType = when (ad) {
            is BannerAd -> "banner"
            is SplashAd -> "splash"
            is RewardVideoAd -> "reward_video"
            is InstlAd -> "instal"
            is NativeAd -> "native"
            else -> return false
        }
        val mmkv = AdProvider.MMKV
        val data = mmkv.decodeString("GDT_REQIDS") ?: ""
        // Gson returns null for the empty string used when nothing is stored, so the trailing
        // elvis operator also falls back to a fresh record.
        val cache: ReqIdRecord = try {
            Gson().fromJson(data, ReqIdRecord::class.java)
        } catch (ignored: Exception) {
            ReqIdRecord()
        } ?: ReqIdRecord()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(System.currentTimeMillis())
        // On the first call of a new day the old IDs are dropped, so the map only ever holds IDs
        // from one day.
        if (cache.date != today) {
            cache.reqIds.clear()
        }
        // For example, a splash ad with ID abc gives the key splash_abc; only the presence of the
        // key matters, and the stored value is always empty.
        val key = "${adType}_${reqId}"
        if (cache.reqIds[key] != null) {
            // 已记录当前ReqID，标记为重复请求
            return true
        } else {
            // 记录当前ReqID
            cache.reqIds[key] = ""
            cache.date = today
            mmkv.encode("GDT_REQIDS", Gson().toJson(cache))
        }
        return false
    }
}
