/*
 * An update description: package, version, download link, md5 and size, force flag and new
 * features; every field is nullable.
 */
package galbedex.lib.entity

data class UpdateInfo(
    var packageName: String? = null,
    var versionCode: Int? = null,
    var versionName: String? = null,
    var downloadUrl: String? = null,
    var md5: String? = null,
    var fileSize: Long? = null,
    var force: Boolean? = null,
    var newFeature: String? = null,
)
