/*
 * Reports a refund-request result to the caller, passing the server's success flag, code, message
 * and data through unchanged, so data may be null even when success is true.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.entity.RefundRequestResultResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 申请退款
 */
class RefundRequestCallback(
    private val callback: RespDataCallback<RefundRequestResult>,
    clazz: Class<RefundRequestResultResp>,
) : NetCallback<RefundRequestResultResp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: RefundRequestResultResp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }

    override fun onError(e: Throwable) {
        Logger.e("MKMP-API", "退款申请失败：${e.message ?: e.javaClass.name}")
        // On a transport error the caller gets false, code -1, a fixed message and null data; the
        // exception is only logged.
        callback.onResponse(false, -1, "退款申请失败", null)
    }
}
