/*
 * Relays the requestUploadLocation result to a RespCallback that may be null; without one, replies
 * are dropped and only failures leave a log line.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class UploadRequestCallback(
    private val callback: RespCallback?,
    respClass: Class<Resp>
) : NetCallback<Resp>(respClass) {
    override fun onAfterResponse(response: Response<ResponseBody>) { callback?.onOriginResponse(response) }
    override fun onSuccess(resp: Resp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }
    override fun onError(e: Throwable) {
        Logger.appendAndLog(
            StringBuilder("请求上报定位失败："),
            e.message ?: e.javaClass.name,
            "MKMP-API"
        )
        // Callers see false, code -1 and a fixed message; the exception text goes only to the log.
        callback?.onResponse(false, -1, "请求上报定位失败")
    }
}
