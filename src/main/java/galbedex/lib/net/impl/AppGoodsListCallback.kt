/*
 * Turns a parsed goods list response into one onResponse call, reporting success only when the
 * server flags the reply successful and the list is non-empty; otherwise the caller gets false
 * with null data. The raw response is also passed on through onOriginResponse.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.AppGoodsResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 获取商品列表
 */
class AppGoodsListCallback(
    private val callback: RespDataCallback<List<AppGoods>>,
    clazz: Class<AppGoodsResp>,
) : NetCallback<AppGoodsResp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: AppGoodsResp) {
        // A successful reply with an empty list is treated as failure and logs size = 0.
        if (resp.isSuccessful && !resp.data.isNullOrEmpty()) {
            callback.onResponse(true, resp.code, resp.msg, resp.data!!)
        } else {
            Logger.e("MKMP-API", "商品获取失败：${resp.msg}, size = ${resp.data?.size}")
            callback.onResponse(false, resp.code, resp.msg, null)
        }
    }

    override fun onError(e: Throwable) {
        Logger.e("MKMP-API", "商品获取失败：${e.message ?: e.javaClass.name}")
        // Transport errors use code -1 and a fixed message.
        callback.onResponse(false, -1, "商品获取失败", null)
    }
}
