/*
 * Forwards the friend-location request's raw response, parsed LatestLocationResp fields or failure
 * to a RespDataCallback<LatestLocation> that may be null; with a null callback results are dropped
 * and only failures are logged.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.LatestLocationResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class FriendLocationCallback(
    private val callback: RespDataCallback<LatestLocation>?,
    respClass: Class<LatestLocationResp>
) : NetCallback<LatestLocationResp>(respClass) {
    override fun onAfterResponse(response: Response<ResponseBody>) { callback?.onOriginResponse(response) }
    override fun onSuccess(resp: LatestLocationResp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }
    override fun onError(e: Throwable) {
        Logger.appendAndLog(
            StringBuilder("请求好友上报当前位置失败："),
            e.message ?: e.javaClass.name,
            "MKMP-API"
        )
        // The Throwable is not passed on: callers get false, code -1, a fixed message and null
        // data.
        callback?.onResponse(false, -1, "请求好友上报当前位置失败", null)
    }
}
