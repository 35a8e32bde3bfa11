/*
 * Part of the WeChat open SDK stand-in: the WeChat side that cannot run here. It holds the WeChat
 * user signed in on this device (a run may change the name, picture or whether the user approves
 * sign-in requests, and whether the user pays a payment request: never unless a run says so),
 * issues one-time auth codes for an app, and lets a server exchange a code for
 * that user, as WeChat's OAuth service does for the app's backend.
 */
package com.tencent.mm.opensdk.standin;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class WeChatApp {
    public static volatile boolean userApproves = true;
    public static volatile boolean userPays = false;
    public static volatile String nickname = "微信用户";
    public static volatile String headImgUrl = "";

    private static final SecureRandom random = new SecureRandom();
    private static final String userId = randomHex(12);
    private static final Map<String, String> codes = new HashMap<>();

    public static final class Account {
        public final String openId;
        public final String nickname;
        public final String headImgUrl;

        Account(String openId, String nickname, String headImgUrl) {
            this.openId = openId;
            this.nickname = nickname;
            this.headImgUrl = headImgUrl;
        }
    }

    /**
     * A new code for the signed-in user's sign-in to the app with this id.
     */
    public static synchronized String issueCode(String appId) {
        String code = randomHex(16);
        codes.put(code, appId);
        return code;
    }

    /**
     * The user a code was issued for, or null for an unknown or already used code. The openId is
     * the user's id within that app.
     */
    public static synchronized Account exchangeCode(String code) {
        // Codes here are one-time but never expire, unlike WeChat's OAuth codes, which lapse after
        // a few minutes unused.
        String appId = codes.remove(code);
        if (appId == null) return null;
        return new Account("o" + Integer.toHexString((appId + userId).hashCode()) + userId, nickname, headImgUrl);
    }

    private static String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }
}
