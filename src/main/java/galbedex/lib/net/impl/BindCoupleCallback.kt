/*
 * Adapts the result of the couple-binding request for a RespCallback. The raw response is passed
 * on, a parsed Resp is reduced to its success flag, code and message, and an error becomes a
 * failure with code -1.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 绑定对象
 */
class BindCoupleCallback(
    private val callback: RespCallback, clazz: Class<Resp>
) :
    NetCallback<Resp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: Resp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }

    override fun onError(e: Throwable) {
        val builder = StringBuilder("对象绑定失败：")
        Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        // The caller gets only -1 and a fixed text; the exception detail goes to
        // Logger.appendAndLog under the tag "MKMP-API".
        callback.onResponse(false, -1, "对象绑定失败")
    }
}
