/*
 * Checks whether a newer build of this same package is offered, then downloads and installs it.
 * hasNew must run first: besides comparing version codes, it sets the target file in the external
 * cache, named after the offered md5. download reuses a file whose md5 already matches; otherwise
 * it deletes the file and starts a download whose DownloadListener checks the md5 and hands the
 * file to the install helper. The running worker is kept so cancelDownload can stop it.
 */
package galbedex.lib.helper

import androidx.activity.ComponentActivity
import androidx.annotation.Keep
import cn.wandersnail.http.Http
import cn.wandersnail.http.download.DownloadInfo
import cn.wandersnail.http.download.DownloadWorker
import com.github.lorsavan.helper.ApkInstallHelper
import com.github.lorsavan.util.CryptoHashUtils
import galbedex.lib.iter.UpdateInfoProvider
import galbedex.lib.utils.AppUtils
import java.io.File

@Keep
class AppUpdateHelper(
    private val activity: ComponentActivity,
    val provider: UpdateInfoProvider
) {

    /**
     * 下载文件
     */
    internal lateinit var apkFile: File

    /**
     * 安装帮助类
     */
    internal val installHelper = ApkInstallHelper(activity) { if (::apkFile.isInitialized) apkFile else null }

    /**
     * 下载worker
     */
    private var worker: DownloadWorker<DownloadInfo>? = null

    fun cancelDownload() {
        worker?.cancel()
    }

    /**
     * 下载进度回调
     */
    interface DownloadCallback {
        fun onProgress(progress: Int)
        fun onFail(errorMsg: String)
    }

    fun download(callback: DownloadCallback) {
        val updateInfo = provider.updateInfo ?: return
        // No file without an external cache directory, or before hasNew.
        if (!::apkFile.isInitialized) return callback.onFail("下载失败")
        // A file whose md5 already matches, e.g. from an earlier finished download, is installed
        // at once with progress shown as 100, and no download starts.
        if (apkFile.exists() && updateInfo.md5 != null) {
            //文件存在，而且有md5，进行文件完整性校验
            if (updateInfo.md5 == CryptoHashUtils.md5File(apkFile)) {
                callback.onProgress(100)
                installHelper.install()
                return
            }
        }
        // Whatever is at that path is removed before the new download writes there; downloadUrl
        // must be non-null, as the !! throws otherwise.
        apkFile.delete()
        worker = Http.download().setUrlAndSavePath(updateInfo.downloadUrl!!, apkFile.absolutePath)
            .setListener(DownloadListener(updateInfo, this, callback))
            .submit()
    }

    fun hasNew(): Boolean {
        val updateInfo = provider.updateInfo
        // apkFile is set only once, so later calls keep the first path even if updateInfo changes.
        if (!::apkFile.isInitialized) {
            val cacheDir = activity.externalCacheDir?.absolutePath
            if (cacheDir != null && updateInfo != null) {
                apkFile = File(cacheDir, "${updateInfo.md5}.apk")
            }
        }
        // A null remote versionCode counts as 0; e.g. remote 12 against installed 11 gives true,
        // while an equal code gives false.
        return updateInfo != null &&
                updateInfo.packageName == activity.packageName &&
                (updateInfo.versionCode ?: 0) > AppUtils.versionCode
    }
}
