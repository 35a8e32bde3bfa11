/*
 * Every field is nullable with a null default, so parts missing from the reply stay null. MKMP
 * reads adAccounts from the cached copy when it builds the ad platforms.
 */
package galbedex.lib.entity

/**
 * The app's information from the server (sent encrypted): maps, versions, platform keys, contact, texts,
 * ad accounts, and the client's IP geo when asked.
 */
data class AppInfo(
    var requestEncryption: Boolean? = null,
    var supportMaps: String? = null,
    var verOnMarket: VerOnMarket? = null,
    var latestVerInfo: UpdateInfo? = null,
    var openPlatformApps: List<PlatformApp>? = null,
    var contact: ContactInfo? = null,
    var icpApp: String? = null,
    var policyDialogContent: String? = null,
    var agreementUrl: String? = null,
    var policyUrl: String? = null,
    var adAccounts: List<AdAccountInfo>? = null,
    var ipGeo: IpGeo? = null,
) {
    /**
     * VerOnMarket, PlatformApp and ContactInfo are small nested holders whose fields are likewise
     * all nullable.
     */
    data class VerOnMarket(var versionCode: Int? = null, var prompt: Boolean? = null, var forceUpdate: Boolean? = null)
    data class PlatformApp(var platform: String? = null, var appKey: String? = null)
    data class ContactInfo(var email: String? = null)
    /** Where the server places the client by its IP, when asked (ipGeoRequired). */
    data class IpGeo(var city: String? = null)
}
