/*
 * Declares the callback that WXLogin reports to; each finished login gets one call.
 */
package com.github.dormedor.auth

import galbedex.lib.entity.TencentLoginReq

object LoginCallback {
    /**
     * The answer of a Tencent (WeChat) sign-in.
     */
    interface TencentLoginCallback {
        /**
         * The request that loginByWeiXin takes: openId, nickname and picture of the user.
         */
        fun onSuccess(req: TencentLoginReq)

        /**
         * code is -1 when WeChat is not installed; otherwise it is the server's or WeChat's error
         * code.
         */
        fun onError(code: Int, msg: String?)

        fun onCancel()
    }
}
