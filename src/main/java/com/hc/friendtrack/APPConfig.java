/*
 * Static accessors over SPUtils keys: token, name and password are read as stored, and the other
 * getters parse the stored sign-in answer on every call and read one field of its user.
 */
package com.hc.friendtrack;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hc.friendtrack.net.res.LoginRes;
import com.hc.friendtrack.utils.SPUtils;

/** The old version's settings, as its sign-in (LoginViewModel) stores them in SPUtils. */
public final class APPConfig {
    private APPConfig() {
    }

    public static String getToken() {
        // The cast assumes a String is stored under the key.
        return (String) SPUtils.getParam("token", "");
    }

    public static String getUserName() {
        return (String) SPUtils.getParam("username", "");
    }

    public static String getUserPassword() {
        return (String) SPUtils.getParam("userpassword", "");
    }

    /** The signed-in account as the last sign-in answered, or an empty one. */
    private static LoginRes.UserVo user() {
        String json = (String) SPUtils.getParam("logininfo", "");
        // One Gson parse per call; empty text skips parsing, and a missing answer or user falls
        // back to a new UserVo, so the getters never meet null here.
        LoginRes res = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginRes.class);
        return res == null || res.getUserVo() == null ? new LoginRes.UserVo() : res.getUserVo();
    }

    public static String getWXpayId() {
        return user().getWxPayId();
    }

    public static boolean isToll() {
        return user().isToll();
    }

    public static boolean isVip() {
        return user().isVip();
    }

    public static boolean isShowWxPay() {
        return user().isShowWxPay();
    }
}
