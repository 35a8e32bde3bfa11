/*
 * Returns the string fetched by getTencentMapWebApiSecretKey to a non-null
 * RespDataCallback<String>, taking it from StringResp.data.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.StringResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class TencentKeyCallback(
    private val callback: RespDataCallback<String>,
    respClass: Class<StringResp>
) : NetCallback<StringResp>(respClass) {
    override fun onAfterResponse(response: Response<ResponseBody>) { callback.onOriginResponse(response) }
    override fun onSuccess(resp: StringResp) {
        // The string is passed on without checks, so whether it is usable rests only on the
        // server's success flag and code.
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }
    override fun onError(e: Throwable) {
        Logger.appendAndLog(
            StringBuilder("查询腾讯地图API密钥失败："),
            e.message ?: e.javaClass.name,
            "MKMP-API"
        )
        callback.onResponse(false, -1, "查询腾讯地图API密钥失败", null)
    }
}
