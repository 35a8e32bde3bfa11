/*
 * Carries the sign-in name and password as plain JSON fields, sent exactly as given.
 */
package com.hc.friendtrack.net.req;

/** Sign-in with the account name and password. */
public class LoginReq {
    public String username;
    public String password;

    public LoginReq(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
