/*
 * Holds the signed fields of one app payment order, read-only, filled by Gson from the order's
 * payment data.
 */
package com.hc.friendtrack.bean;

import com.google.gson.annotations.SerializedName;

/** An order's WeChat payment data (createOrder's paymentData, JSON), as WeChat's PayReq takes it. */
public class WxPayAppOrderResult {
    private String appid, partnerid, prepayid, noncestr, timestamp, sign;
    /**
     * The JSON key is package, a Java keyword, so the field takes another name and this annotation
     * maps it back.
     */
    @SerializedName("package")
    private String packageValue;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
