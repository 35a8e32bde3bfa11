/*
 * Lets a ResultCallback stand in where a RespDataCallback of AppConfig is expected.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.AppConfig
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback

/**
 * 使 [ResultCallback] 兼容 [RespDataCallback] 的适配器
 */
internal class ResultCallbackAdapter(
    private val callback: ResultCallback,
) : RespDataCallback<AppConfig> {

    /**
     * Ignores success, code, message and config and always reports true, so the caller learns only
     * that a response arrived.
     */
    override fun onResponse(success: Boolean, code: Int, msg: String, config: AppConfig?) {
        callback.onResult(true)
    }
}
