/*
 * Adapts the result of the help request for a RespCallback that may be null. Every call to the
 * callback uses a safe call, so with no callback the outcome is dropped and only errors leave a
 * trace, through the log.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 好友求助
 */
class SeekHelpCallback(
    private val callback: RespCallback?, clazz: Class<Resp>
) :
    NetCallback<Resp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: Resp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }

    /**
     * Logging happens before the null check, so errors are logged even when no callback is set.
     */
    override fun onError(e: Throwable) {
        val builder = StringBuilder("好友求助失败：")
        Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        callback?.onResponse(false, -1, "好友求助失败")
    }
}
