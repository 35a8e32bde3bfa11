// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.router

/** The ad account (platform, app id, code ids by ad kind) and the intervals between ads of a kind. */
class AdConfig(var account: Account? = null, var showInterval: ShowInterval? = null) {
    class Account(
        var adPlatform: String? = null,
        var appid: String? = null,
        var appName: String? = null,
        var posids: PosIds? = null,
    )

    class PosIds(
        var splash: String? = null,
        var banner: String? = null,
        var native: String? = null,
        var instl: String? = null,
        var rewardVideo: String? = null,
    )

    class ShowInterval(
        var splash: Long? = null,
        var banner: Long? = null,
        var native: Long? = null,
        var instl: Long? = null,
        var rewardVideo: Long? = null,
    )
}
