/*
 * Sends four vibration requests (notify running, notify stopped, start, stop) through the
 * inherited request helper, each paired with its own NetCallback subclass. All four callbacks work
 * alike: the raw Retrofit response goes to onOriginResponse, a parsed Resp is mapped to
 * onResponse(isSuccessful, code, msg), and an error is logged with its message, or the exception
 * class name when there is none, then reported as false with code -1 and a fixed text. The
 * caller's RespCallback may be null; results are then dropped, though errors are still logged.
 * Only startVibrate sends a parameter map; the others pass null.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Resp
import galbedex.lib.net.PhoneVibrateApi
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Path helpers and request come from BaseApiImpl, built on the given ApiImpl.
 */
internal class VibrateApiImpl(api: ApiImpl) : BaseApiImpl(api), PhoneVibrateApi {

    /**
     * Adapts the generic NetCallback result for the running notification to the caller's optional
     * RespCallback.
     */
    class NotifyRunningCallback(private val callback: RespCallback?, responseClass: Class<Resp>) :
            NetCallback<Resp>(responseClass) {
        override fun onAfterResponse(response: Response<ResponseBody>) {
            callback?.onOriginResponse(response)
        }

        override fun onSuccess(resp: Resp) {
            callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
        }

        /**
         * Any failure type, whether network or parsing, collapses to the same code -1 and fixed
         * message for the caller.
         */
        override fun onError(e: Throwable) {
            Logger.appendAndLog(
                    StringBuilder("推送当前正在振动失败："),
                    e.message ?: e.javaClass.name,
                    "MKMP-API"
            )
            callback?.onResponse(false, -1, "推送当前正在振动失败")
        }
    }

    override fun notifyVibrateRunning(callback: RespCallback?) {
        // No parameters are needed, so the body map is null.
        request(notifyVibrateRunningPath(), null, Resp::class.java, NotifyRunningCallback(callback, Resp::class.java))
    }

    class NotifyStoppedCallback(private val callback: RespCallback?, responseClass: Class<Resp>) :
            NetCallback<Resp>(responseClass) {
        override fun onAfterResponse(response: Response<ResponseBody>) {
            callback?.onOriginResponse(response)
        }

        override fun onSuccess(resp: Resp) {
            callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
        }

        override fun onError(e: Throwable) {
            Logger.appendAndLog(
                    StringBuilder("推送振动已停止失败："),
                    e.message ?: e.javaClass.name,
                    "MKMP-API"
            )
            callback?.onResponse(false, -1, "推送振动已停止失败")
        }
    }

    override fun notifyVibrateStopped(callback: RespCallback?) {
        request(notifyVibrateStoppedPath(), null, Resp::class.java, NotifyStoppedCallback(callback, Resp::class.java))
    }

    /**
     * Same mapping as the other callbacks, with its own log and failure text for starting
     * vibration.
     */
    class StartVibrateCallback(private val callback: RespCallback?, responseClass: Class<Resp>) :
            NetCallback<Resp>(responseClass) {
        override fun onAfterResponse(response: Response<ResponseBody>) {
            callback?.onOriginResponse(response)
        }

        override fun onSuccess(resp: Resp) {
            callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
        }

        override fun onError(e: Throwable) {
            Logger.appendAndLog(
                    StringBuilder("开始振动失败："),
                    e.message ?: e.javaClass.name,
                    "MKMP-API"
            )
            callback?.onResponse(false, -1, "开始振动失败")
        }
    }

    override fun startVibrate(mode: Int, level: Int, callback: RespCallback?) {
        // Values go through unchecked, so range rules are left to the server; mode=2, level=5
        // becomes {mode=2, level=5}.
        val map: Map<String, Any?> = mapOf("mode" to mode, "level" to level)
        request(startVibratePath(), map, Resp::class.java, StartVibrateCallback(callback, Resp::class.java))
    }

    class StopVibrateCallback(private val callback: RespCallback?, responseClass: Class<Resp>) :
            NetCallback<Resp>(responseClass) {
        override fun onAfterResponse(response: Response<ResponseBody>) {
            callback?.onOriginResponse(response)
        }

        override fun onSuccess(resp: Resp) {
            callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
        }

        override fun onError(e: Throwable) {
            Logger.appendAndLog(
                    StringBuilder("停止振动失败："),
                    e.message ?: e.javaClass.name,
                    "MKMP-API"
            )
            callback?.onResponse(false, -1, "停止振动失败")
        }
    }

    /**
     * Like the notify calls, this sends no parameters and reports through its own callback type.
     */
    override fun stopVibrate(callback: RespCallback?) {
        request(stopVibratePath(), null, Resp::class.java, StopVibrateCallback(callback, Resp::class.java))
    }
}
