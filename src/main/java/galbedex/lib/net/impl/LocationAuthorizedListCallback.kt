/*
 * Passes the authorized-list query's raw response and parsed LocationAuthorizedResp to a non-null
 * RespDataCallback<List<LocationAuthorized>>, handing resp.data over as is.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.LocationAuthorized
import galbedex.lib.entity.LocationAuthorizedResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class LocationAuthorizedListCallback(
    private val callback: RespDataCallback<List<LocationAuthorized>>,
    respClass: Class<LocationAuthorizedResp>
) : NetCallback<LocationAuthorizedResp>(respClass) {
    override fun onAfterResponse(response: Response<ResponseBody>) { callback.onOriginResponse(response) }
    override fun onSuccess(resp: LocationAuthorizedResp) {
        // No filtering or defaulting happens here; whatever list the parsed response holds, empty
        // or not, is what the caller receives.
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }
    override fun onError(e: Throwable) {
        Logger.appendAndLog(
            StringBuilder("查询已授权定位用户列表失败："),
            e.message ?: e.javaClass.name,
            "MKMP-API"
        )
        // Failures always end as false, code -1 and null data.
        callback.onResponse(false, -1, "查询已授权定位用户列表失败", null)
    }
}
