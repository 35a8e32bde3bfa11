/*
 * Wraps the signed-in account: its name, session token, payment id and three flags for VIP,
 * charging and showing payment.
 */
package com.hc.friendtrack.net.res;

/** A sign-in: the account with its token and what it may use. */
public class LoginRes {
    private UserVo userVo;

    public UserVo getUserVo() {
        return userVo;
    }

    public static class UserVo {
        /**
         * Strings missing from the JSON stay null.
         */
        private String username, token, wxPayId;
        /**
         * Flags missing from the JSON read as false, so an absent toll means no charging.
         */
        private boolean vip, toll, showWxPay;

        public String getUsername() {
            return username;
        }

        public String getToken() {
            return token;
        }

        /** The WeChat app id that payments go through. */
        public String getWxPayId() {
            return wxPayId;
        }

        public boolean isVip() {
            return vip;
        }

        /** Whether the app charges (the locate functions need VIP or an ad). */
        public boolean isToll() {
            return toll;
        }

        public boolean isShowWxPay() {
            return showWxPay;
        }
    }
}
