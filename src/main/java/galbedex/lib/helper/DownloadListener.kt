/*
 * Reacts to download task events for the update file held by AppUpdateHelper. A start is reported
 * to the app's API. A finished file is installed only if its md5 matches the offered one. Errors
 * and cancels delete the partial file and report a message to the caller, and progress is
 * forwarded only when the content length is positive.
 */
package galbedex.lib.helper

import cn.wandersnail.http.TaskInfo
import cn.wandersnail.http.download.DownloadInfo
import cn.wandersnail.http.download.DownloadTaskListener
import com.github.lorsavan.util.CryptoHashUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.UpdateInfo

class DownloadListener(
    private val updateInfo: UpdateInfo,
    private val helper: AppUpdateHelper,
    private val callback: AppUpdateHelper.DownloadCallback
) : DownloadTaskListener<DownloadInfo> {

    override fun onStateChange(info: DownloadInfo, e: Throwable?) {
        when (info.state) {
            TaskInfo.State.START -> {
                MKMP.instance.api().notifyAppNerVersionDownload(updateInfo, null)
            }

            TaskInfo.State.COMPLETED -> {
                // A missing expected md5 counts as a failed check, so this branch never installs
                // an unverified file.
                if (updateInfo.md5 != null && updateInfo.md5 == CryptoHashUtils.md5File(helper.apkFile)) {
                    helper.installHelper.install()
                } else {
                    helper.apkFile.delete()
                    callback.onFail("文件完整性校验失败")
                }
            }

            TaskInfo.State.ERROR,
            TaskInfo.State.CANCEL -> {
                helper.apkFile.delete()
                // The message falls back from the exception message to its class name, then to a
                // fixed text when there is no exception.
                callback.onFail(e?.message ?: e?.javaClass?.name ?: "下载失败")
            }

            else -> {}
        }
    }

    override fun onProgress(info: DownloadInfo, progress: Int) {
        if (info.contentLength() > 0) {
            callback.onProgress(progress)
        }
    }
}
