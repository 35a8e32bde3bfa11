/*
 * Adapts an AppConfig result to the login callback: once the config step answers, the caller
 * receives the stored login response instead, always marked successful.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback

internal class LoginRespCallbackAdapter(
    private val callback: RespDataCallback<LoginRespData>?,
    private val resp: LoginResp,
) : RespDataCallback<AppConfig> {

    override fun onResponse(success: Boolean, code: Int, msg: String, config: AppConfig?) {
        // 无论配置结果如何，都以登录响应回调
        callback?.onResponse(true, resp.code, resp.msg, resp.data)
    }
}
