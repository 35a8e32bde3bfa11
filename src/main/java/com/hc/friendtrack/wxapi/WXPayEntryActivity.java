/*
 * An activity with no layout that hands its starting intent to the WeChat SDK, using the id from
 * APPConfig.getWXpayId(), and finishes straight away. The SDK reports the parsed message to onReq
 * or onResp on this same object.
 */
package com.hc.friendtrack.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.event.PaySuccessEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat starts with a payment's answer (declared in the manifest as the app's
 * .wxapi.WXPayEntryActivity); a paid answer is posted as PaySuccessEvent, then it closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, APPConfig.getWXpayId()).handleIntent(getIntent(), this);
        // The activity finishes whatever the answer was, so it never stays on screen.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a PayResp with ERR_OK posts to the default EventBus; a cancelled or failed payment
        // posts nothing, so subscribers only ever hear of success.
        if (resp instanceof PayResp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new PaySuccessEvent());
        }
    }
}
