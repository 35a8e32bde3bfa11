/*
 * Reports the result of placing an order: success only when the server flags the reply successful
 * and returns order data, otherwise false with null data.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.OrderData
import galbedex.lib.entity.OrderResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 下单回调
 */
class OrderRespCallback(
    private val callback: RespDataCallback<OrderData>,
    clazz: Class<OrderResp>
) : NetCallback<OrderResp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: OrderResp) {
        // A successful flag without data is still treated as failure, so the caller never receives
        // true with null.
        if (resp.isSuccessful && resp.data != null) {
            callback.onResponse(true, resp.code, resp.msg, resp.data!!)
        } else {
            Logger.e("MKMP-API", "下单失败：${resp.msg}")
            callback.onResponse(false, resp.code, resp.msg, null)
        }
    }

    override fun onError(e: Throwable) {
        Logger.e("MKMP-API", "下单失败：${e.message ?: e.javaClass.name}")
        // Transport errors use code -1 and a fixed message.
        callback.onResponse(false, -1, "下单失败", null)
    }
}
