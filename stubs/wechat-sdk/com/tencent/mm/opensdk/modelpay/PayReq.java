/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a payment request, the order as the
 * merchant's server signed it for the WeChat app.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;
}
