/*
 * Sends a WeChat auth request and routes the answer back through companion state: login stores the
 * callback and a random state before sending. onAuthResp matches that state, clears the callback,
 * and either asks the server to exchange the code or reports cancel or error. The pending slot is
 * shared by all instances, so a second login before the first answer replaces the first callback.
 */
package com.github.dormedor.auth

import android.app.Activity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import galbedex.lib.MKMP
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.net.callback.RespDataCallback
import java.util.UUID

/**
 * WeChat sign-in: asks the WeChat app for an auth code, which comes back through WXEntryActivity;
 * the server turns the code into the user's openId and profile, and the callback gets the request
 * that loginByWeiXin takes.
 */
class WXLogin(activity: Activity, private val appKey: String) {
    /**
     * Built on the application context so the API holds no reference to the activity.
     */
    private val api: IWXAPI = WXAPIFactory.createWXAPI(activity.applicationContext, appKey, true)

    init {
        api.registerApp(appKey)
    }

    fun login(activity: Activity, callback: LoginCallback.TencentLoginCallback) {
        if (!api.isWXAppInstalled) {
            callback.onError(-1, "手机未安装微信")
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The random state lets onAuthResp drop answers that this request did not produce.
        req.state = UUID.randomUUID().toString()
        pending = callback
        // Stored before sendReq so the answer cannot arrive before the matching state is set.
        pendingState = req.state
        api.sendReq(req)
    }

    companion object {
        private var pending: LoginCallback.TencentLoginCallback? = null
        private var pendingState: String? = null

        /**
         * The WeChat app's answer to the last login; an answer to no login of ours is dropped.
         */
        internal fun onAuthResp(resp: SendAuth.Resp) {
            val callback = pending ?: return
            // A mismatched state leaves the pending login in place for its own answer.
            if (resp.state != pendingState) return
            // Cleared before dispatch, so a repeated answer with the same state finds nothing and
            // is dropped.
            pending = null
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> MKMP.getInstance().api().getWeiXinAccessToken(resp.code, object : RespDataCallback<WXAccessToken> {
                    override fun onResponse(success: Boolean, code: Int, msg: String, data: WXAccessToken?) {
                        if (success && data != null) {
                            callback.onSuccess(TencentLoginReq(openId = data.openId, nickname = data.nickname, figureUrl = data.figureUrl))
                        } else {
                            callback.onError(code, msg)
                        }
                    }
                })
                BaseResp.ErrCode.ERR_USER_CANCEL -> callback.onCancel()
                else -> callback.onError(resp.errCode, resp.errStr)
            }
        }
    }
}
