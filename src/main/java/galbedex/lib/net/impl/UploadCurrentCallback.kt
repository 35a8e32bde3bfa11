/*
 * Handles the real-time location upload result and, unlike the other adapters here, logs every
 * parsed reply: debug on success, error with the server message otherwise. Only after that is the
 * reply passed to a RespCallback that may be null.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class UploadCurrentCallback(
    private val callback: RespCallback?,
    respClass: Class<Resp>
) : NetCallback<Resp>(respClass) {
    override fun onAfterResponse(response: Response<ResponseBody>) { callback?.onOriginResponse(response) }
    override fun onSuccess(resp: Resp) {
        // Logging comes before the null-safe call on callback, so uploads made without a callback
        // still record whether the server accepted them.
        if (resp.isSuccessful) {
            Logger.d("MKMP-API", "实时位置上报成功")
        } else {
            Logger.error("MKMP-API", "实时位置上报失败：${resp.msg}")
        }
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }
    override fun onError(e: Throwable) {
        Logger.appendAndLog(
            StringBuilder("实时位置上报失败："),
            e.message ?: e.javaClass.name,
            "MKMP-API"
        )
        callback?.onResponse(false, -1, "实时位置上报失败")
    }
}
