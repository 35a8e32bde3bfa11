/*
 * Reports the uploadLocationBatch result to a RespCallback that may be null, forwarding the raw
 * response, the parsed Resp's flag, code and message, or a fixed failure.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class UploadBatchCallback(
    private val callback: RespCallback?,
    respClass: Class<Resp>
) : NetCallback<Resp>(respClass) {
    override fun onAfterResponse(response: Response<ResponseBody>) { callback?.onOriginResponse(response) }
    override fun onSuccess(resp: Resp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }
    override fun onError(e: Throwable) {
        Logger.appendAndLog(
            StringBuilder("批量上传定位失败："),
            e.message ?: e.javaClass.name,
            "MKMP-API"
        )
        // One outcome covers the whole list; no per-point status is given back.
        callback?.onResponse(false, -1, "批量上传定位失败")
    }
}
