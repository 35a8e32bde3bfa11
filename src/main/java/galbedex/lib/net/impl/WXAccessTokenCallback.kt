/*
 * Relays the WeChat access token request to a required RespDataCallback of WXAccessToken. The raw
 * response is passed on, a parsed response yields flag, code, message and token data, and an error
 * is logged and reported with null data.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.entity.WXAccessTokenResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class WXAccessTokenCallback(
    private val callback: RespDataCallback<WXAccessToken>,
    clazz: Class<WXAccessTokenResp>,
) : NetCallback<WXAccessTokenResp>(clazz) {
    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: WXAccessTokenResp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }

    override fun onError(e: Throwable) {
        val builder = StringBuilder("微信AccessToken获取失败：")
        Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        // Callers get code -1 and no token on failure.
        callback.onResponse(false, -1, "微信AccessToken获取失败", null)
    }
}
