/*
 * Delivers one page of the history track query: from the parsed LocationPointsResp it takes only
 * data.records and hands that list, with success flag, code and message, to a
 * RespDataCallback<List<LocationPoint>>.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.LocationPoint
import galbedex.lib.entity.LocationPointsResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class LocationPathCallback(
    private val callback: RespDataCallback<List<LocationPoint>>,
    respClass: Class<LocationPointsResp>
) : NetCallback<LocationPointsResp>(respClass) {
    override fun onAfterResponse(response: Response<ResponseBody>) { callback.onOriginResponse(response) }
    override fun onSuccess(resp: LocationPointsResp) {
        // Any fields of data beside records are dropped, and a missing data object yields null
        // rather than an empty list.
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data?.records)
    }
    override fun onError(e: Throwable) {
        Logger.appendAndLog(
            StringBuilder("查询历史轨迹失败："),
            e.message ?: e.javaClass.name,
            "MKMP-API"
        )
        callback.onResponse(false, -1, "查询历史轨迹失败", null)
    }
}
