/*
 * Turns a parsed physical-goods list response into one onResponse call, reporting success only
 * when the server flags the reply successful and the list is non-empty; otherwise the caller gets
 * false with null data. The raw Retrofit response is also handed on unchanged through
 * onOriginResponse.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.ActualGoods
import galbedex.lib.entity.ActualGoodsResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 获取实物商品列表
 */
class ActualGoodsListCallback(
    private val callback: RespDataCallback<List<ActualGoods>>,
    clazz: Class<ActualGoodsResp>,
) : NetCallback<ActualGoodsResp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: ActualGoodsResp) {
        // An empty list counts as failure: a successful reply with data = [] logs size = 0 and
        // reports false with null data.
        if (resp.isSuccessful && !resp.data.isNullOrEmpty()) {
            callback.onResponse(true, resp.code, resp.msg, resp.data!!)
        } else {
            Logger.e("MKMP-API", "商品信息获取失败：${resp.msg}, size = ${resp.data?.size}")
            callback.onResponse(false, resp.code, resp.msg, null)
        }
    }

    override fun onError(e: Throwable) {
        Logger.e("MKMP-API", "商品信息获取失败：${e.message ?: e.javaClass.name}")
        // Transport errors use code -1 and a fixed message; the exception itself is only logged.
        callback.onResponse(false, -1, "商品信息获取失败", null)
    }
}
