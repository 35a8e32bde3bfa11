/*
 * Relays the result of notifying the server that a new installer version is downloading to an
 * optional RespCallback, passing on the raw response and the parsed success flag, code and
 * message.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class DownloadNewVersionNoticeCallback(
    private val callback: RespCallback?,
    clazz: Class<Resp>,
) : NetCallback<Resp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: Resp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }

    override fun onError(e: Throwable) {
        val builder = StringBuilder("通知下载新版本安装包失败：")
        Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        // Failures reach the caller as success false, code -1 and a fixed message, so the
        // exception itself appears only in the log.
        callback?.onResponse(false, -1, "通知下载新版本安装包失败")
    }
}
