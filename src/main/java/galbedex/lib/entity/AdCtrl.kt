package galbedex.lib.entity

/** Minutes after the first run during which each kind of ad is not shown. */
data class AdCtrl(
    var splashShutDuration: Int? = null,
    var bannerShutDuration: Int? = null,
    var nativeShutDuration: Int? = null,
    var instlShutDuration: Int? = null,
    var rewardShutDuration: Int? = null,
    var disableSplashFirstTime: Boolean? = null,
)
