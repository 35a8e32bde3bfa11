/*
 * Relays the user-existence query to a required RespCallback. The raw response goes to
 * onOriginResponse, and the parsed Resp goes to onResponse as flag, code and message.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 用户是否存在查询的 [Callback]
 */
internal class UserExistsCallback(
    private val callback: RespCallback,
    clazz: Class<Resp>,
) : NetCallback<Resp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: Resp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }

    override fun onError(e: Throwable) {
        val builder = StringBuilder("用户是否存在查询失败：")
        Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        // Errors are logged in full but reported only as success false, code -1 and a short fixed
        // message.
        callback.onResponse(false, -1, "查询失败")
    }
}
