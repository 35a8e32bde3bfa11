/*
 * Relays the result of marking a notice as read to an optional RespCallback; errors are logged
 * under the log tag and reported as success false, code -1 and a fixed message.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class MarkNoticeReadCallback(
    private val callback: RespCallback?,
    clazz: Class<Resp>,
) : NetCallback<Resp>(clazz) {
    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    /**
     * The flag comes from resp.isSuccessful, so a parsed response can still be reported as
     * unsuccessful here.
     */
    override fun onSuccess(resp: Resp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }

    override fun onError(e: Throwable) {
        val builder = StringBuilder("标记通知已读失败：")
        Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        callback?.onResponse(false, -1, "标记通知已读失败")
    }
}
