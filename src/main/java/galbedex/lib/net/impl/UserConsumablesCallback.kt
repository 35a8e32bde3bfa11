/*
 * Reports the user's consumable goods to the caller, passing the server's success flag, code,
 * message and data through unchanged, so data may be null even when success is true.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.UserConsumables
import galbedex.lib.entity.UserConsumablesResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 查询用户消耗类商品的回调
 */
class UserConsumablesCallback(
    private val callback: RespDataCallback<UserConsumables>,
    clazz: Class<UserConsumablesResp>,
) : NetCallback<UserConsumablesResp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: UserConsumablesResp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }

    override fun onError(e: Throwable) {
        Logger.e("MKMP-API", "查询用户消耗商品失败：${e.message ?: e.javaClass.name}")
        // On a transport error the caller gets false, code -1, a fixed message and null data; the
        // exception is only logged.
        callback.onResponse(false, -1, "查询用户消耗商品失败", null)
    }
}
