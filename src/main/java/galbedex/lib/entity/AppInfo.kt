package galbedex.lib.entity

/**
 * The app's information from the server (sent encrypted): maps, versions, platform keys, contact, texts.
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
) {
    data class VerOnMarket(var versionCode: Int? = null, var prompt: Boolean? = null, var forceUpdate: Boolean? = null)
    data class PlatformApp(var platform: String? = null, var appKey: String? = null)
    data class ContactInfo(var email: String? = null)
}
