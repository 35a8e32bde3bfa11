/*
 * A Kotlin data holder whose nullable fields all default to null; its AdAccount methods read them
 * without throwing.
 */
package galbedex.lib.entity

import com.github.router.ad.AdAccount

/**
 * One ad platform account from the app info: the platform ("csj", "tencent" or "kuaishou", whose
 * plugin is routed at /<platform>ad/provider), its weight among the platforms, the union app and
 * the code ids of each ad kind by index (see AdAccount).
 */
data class AdAccountInfo(
    var platform: String? = null,
    var weight: Int? = null,
    var appId: String? = null,
    var appName: String? = null,
    var splash: List<String?>? = null,
    var banner: List<String?>? = null,
    var native: List<String?>? = null,
    var instl: List<String?>? = null,
    var rewardVideo: List<String?>? = null,
) : AdAccount {
    /**
     * A missing appId becomes an empty string, so the union app id is never null, unlike the name.
     */
    override fun getUnionAppId(): String = appId ?: ""
    override fun getUnionAppName(): String? = appName
    /**
     * getOrNull gives null for a missing list or an index out of range: splash ["a", null] gives
     * "a" at index 0 and null at index 1 or 5.
     */
    override fun getSplashCodeId(index: Int): String? = splash?.getOrNull(index)
    override fun getBannerCodeId(index: Int): String? = banner?.getOrNull(index)
    override fun getNativeCodeId(index: Int): String? = native?.getOrNull(index)
    override fun getInstlCodeId(index: Int): String? = instl?.getOrNull(index)
    override fun getRewardVideoCodeId(index: Int): String? = rewardVideo?.getOrNull(index)
}
