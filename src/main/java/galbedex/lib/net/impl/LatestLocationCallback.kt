/*
 * Forwards the latest-location query's raw response, parsed LatestLocationResp fields or failure
 * to a non-null RespDataCallback<LatestLocation>, so every outcome reaches the caller.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.LatestLocationResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class LatestLocationCallback(
    private val callback: RespDataCallback<LatestLocation>,
    respClass: Class<LatestLocationResp>
) : NetCallback<LatestLocationResp>(respClass) {
    override fun onAfterResponse(response: Response<ResponseBody>) { callback.onOriginResponse(response) }
    override fun onSuccess(resp: LatestLocationResp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }
    override fun onError(e: Throwable) {
        // A Throwable without a message is logged by class name, for example java.io.IOException,
        // and then the caller gets false, code -1, a fixed message and null data.
        Logger.appendAndLog(
            StringBuilder("查询最后位置信息失败："),
            e.message ?: e.javaClass.name,
            "MKMP-API"
        )
        callback.onResponse(false, -1, "查询最后位置信息失败", null)
    }
}
