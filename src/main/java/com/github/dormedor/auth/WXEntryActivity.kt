/*
 * Receives WeChat's answer: onCreate lets a WXAPI parse the launching intent and dispatch it to
 * this handler, then finishes at once, so the screen never stays. Only SendAuth responses reach
 * WXLogin; requests and other responses are ignored.
 */
package com.github.dormedor.auth

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The screen the WeChat app starts to hand back its answer (declared in the manifest as the
 * app's .wxapi.WXEntryActivity); passes a sign-in answer to WXLogin and closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) WXLogin.onAuthResp(resp)
    }
}
