/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing service that cannot run
 * here: payV2 hands the order to the Alipay side (standin.AlipayApp) and answers as the SDK does,
 * a map with resultStatus ("9000" paid, "6001" cancelled by the user), result and memo. Unpaid
 * unless a run has the user pay. Called members only.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.standin.AlipayApp;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Answers at once and ignores showPayLoading; Alipay's SDK instead runs its payment screens
     * first.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean paid = AlipayApp.userPays && orderInfo != null && !orderInfo.isEmpty();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
