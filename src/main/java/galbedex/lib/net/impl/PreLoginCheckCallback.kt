/*
 * Feeds the pre-login status check into a required RespDataCallback of PreLoginCheckData. The raw
 * response is passed on, a parsed response yields its flag, code, message and data, and an error
 * is logged and reported with null data.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.PreLoginCheckData
import galbedex.lib.entity.PreLoginCheckResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class PreLoginCheckCallback(
    private val callback: RespDataCallback<PreLoginCheckData>,
    clazz: Class<PreLoginCheckResp>,
) : NetCallback<PreLoginCheckResp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: PreLoginCheckResp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }

    override fun onError(e: Throwable) {
        val builder = StringBuilder("登录前状态查询失败：")
        Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        // Data is null on failure, so callers must check the success flag before reading it.
        callback.onResponse(false, -1, "登录前状态查询失败", null)
    }
}
