/*
 * Relays the notifyLocationToHalf result to a RespCallback that may be null; with null, replies
 * vanish and only failures are logged.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class NotifyHalfCallback(
    private val callback: RespCallback?,
    respClass: Class<Resp>
) : NetCallback<Resp>(respClass) {
    override fun onAfterResponse(response: Response<ResponseBody>) { callback?.onOriginResponse(response) }
    override fun onSuccess(resp: Resp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }
    override fun onError(e: Throwable) {
        Logger.appendAndLog(
            StringBuilder("上报定位给另一半失败："),
            e.message ?: e.javaClass.name,
            "MKMP-API"
        )
        // The caller, if any, gets false, code -1 and a fixed message; the Throwable is not passed
        // on.
        callback?.onResponse(false, -1, "上报定位给另一半失败")
    }
}
