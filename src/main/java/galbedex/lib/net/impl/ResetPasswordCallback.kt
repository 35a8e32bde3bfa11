/*
 * Maps a password-reset response with no payload onto the caller's RespCallback, forwarding the
 * server's success flag, code and message as they are, plus the raw response via onOriginResponse.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 重置密码回调
 */
class ResetPasswordCallback(
    private val callback: RespCallback,
    clazz: Class<Resp>
) : NetCallback<Resp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: Resp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }

    override fun onError(e: Throwable) {
        Logger.e("MKMP-API", "密码重置失败：${e.message ?: e.javaClass.name}")
        // Transport errors report code -1 with a fixed message.
        callback.onResponse(false, -1, "密码重置失败")
    }

}
