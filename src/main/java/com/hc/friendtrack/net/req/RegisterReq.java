/*
 * Builds a sign-up request through setters only; any field not set stays null and Gson leaves it
 * out of the JSON, so a request without verification sends only the name and password.
 */
package com.hc.friendtrack.net.req;

/** A new account; isVerification "1" with the SMS code. */
public class RegisterReq {
    private String username, password, isVerification, verifyCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIsVerification(String isVerification) {
        this.isVerification = isVerification;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
