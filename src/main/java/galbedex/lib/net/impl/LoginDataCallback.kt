/*
 * Serves as a config request's callback and, whatever the config outcome, reports the stored login
 * response as successful.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback

/**
 * 获取APP配置后回调登录结果，不论配置是否获取成功
 */
class LoginDataCallback(
    private val callback: RespDataCallback<LoginRespData>,
    private val resp: LoginResp
) : RespDataCallback<AppConfig> {

    override fun onResponse(success: Boolean, code: Int, msg: String, config: AppConfig?) {
        // All four arguments are ignored; only the constructor's login response is forwarded.
        callback.onResponse(true, resp.code, resp.msg, resp.data)
    }
}
