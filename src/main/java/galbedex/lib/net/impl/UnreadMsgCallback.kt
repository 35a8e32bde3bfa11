/*
 * Delivers unread messages to the caller by unwrapping the payload to its records list; the
 * server's success flag, code and message pass through unchanged.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Msg
import galbedex.lib.entity.MsgResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 获取未读消息回调
 */
class UnreadMsgCallback(
    private val callback: RespDataCallback<List<Msg>>,
    clazz: Class<MsgResp>,
) : NetCallback<MsgResp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: MsgResp) {
        // records is null whenever data is null, so callers must handle null even when success is
        // true.
        callback.onResponse(
            resp.isSuccessful,
            resp.code,
            resp.msg,
            resp.data?.records
        )
    }

    override fun onError(e: Throwable) {
        Logger.e("MKMP-API", "获取未读消息失败：${e.message ?: e.javaClass.name}")
        // Transport errors report false, code -1 and null data.
        callback.onResponse(false, -1, "获取未读消息失败", null)
    }
}
