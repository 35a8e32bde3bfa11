/*
 * Relays the result of reporting audit user info to an optional RespCallback, passing on the raw
 * response and the parsed success flag, code and message.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class ReportAuditUserInfoCallback(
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
        val builder = StringBuilder("上报审核用户信息失败：")
        Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        // The caller receives a shorter fixed message than the logged one, with code -1; the
        // exception detail stays only in the log.
        callback?.onResponse(false, -1, "上报失败")
    }
}
