/*
 * Passes a response whose data is a Long straight to an optional callback, with success, code and
 * message taken from the server; the raw response is forwarded too, and a null callback makes
 * every call a no-op.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.LongResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 响应数据是Long类型
 *
 */
class LongDataCallback(
    private val callback: RespDataCallback<Long>?,
    clazz: Class<LongResp>
) : NetCallback<LongResp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: LongResp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }

    override fun onError(e: Throwable) {
        Logger.e("MKMP-API", "随机延期VIP失败：${e.message ?: e.javaClass.name}")
        // Transport errors report code -1 and null data.
        callback?.onResponse(false, -1, "随机延期VIP失败", null)
    }
}
