/*
 * Relays the logout request's outcome to an optional RespCallback. The raw Retrofit response goes
 * to onOriginResponse, and the parsed Resp goes to onResponse as its success flag, code and
 * message.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 退出登录的 [Callback]
 */
internal class LogoutCallback(
    private val callback: RespCallback?,
    clazz: Class<Resp>,
) : NetCallback<Resp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: Resp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }

    /**
     * Any Throwable passed here is logged with its message or class name and reported as success
     * false with code -1.
     */
    override fun onError(e: Throwable) {
        val builder = StringBuilder("退出登录失败：")
        Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        callback?.onResponse(false, -1, "退出登录失败")
    }
}
