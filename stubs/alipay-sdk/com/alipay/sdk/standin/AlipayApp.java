/*
 * Part of the Alipay SDK stand-in: the Alipay side that cannot run here. Its user pays nothing
 * unless a run says so (userPays); paying here is only the client's answer, the merchant's server
 * learns of a payment by its own means.
 */
package com.alipay.sdk.standin;

public class AlipayApp {
    public static volatile boolean userPays = false;
}
