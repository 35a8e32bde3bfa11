/*
 * Relays the outcome of a trial-use consumption request to an optional RespCallback. The raw
 * response goes to onOriginResponse, and a parsed Resp becomes its success flag, code and message.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class ConsumeTrialCallback(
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
        val builder = StringBuilder("消耗可试用次数失败：")
        // Logs the exception message, or its class name when the message is null, under the log
        // tag; with no callback set, this log is the only trace.
        Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        callback?.onResponse(false, -1, "消耗可试用次数失败")
    }
}
