/*
 * Relays the outcome of replyLocationRequest, the agree-or-refuse answer sent for an observer, to
 * a non-null RespCallback as success flag, code and message.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class ReplyLocationCallback(
    private val callback: RespCallback,
    respClass: Class<Resp>
) : NetCallback<Resp>(respClass) {
    override fun onAfterResponse(response: Response<ResponseBody>) { callback.onOriginResponse(response) }
    override fun onSuccess(resp: Resp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }
    override fun onError(e: Throwable) {
        Logger.appendAndLog(
            StringBuilder("回复定位授权失败："),
            e.message ?: e.javaClass.name,
            "MKMP-API"
        )
        // Logged first, then reported as false with code -1 and a fixed message; the exception's
        // detail appears only in the log.
        callback.onResponse(false, -1, "回复定位授权失败")
    }
}
