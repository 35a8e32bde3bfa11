/*
 * Sends the phone number that the SMS code should go to, as given.
 */
package com.hc.friendtrack.net.req;

/** Asks for an SMS code for the account name (a phone number). */
public class VerificationReq {
    public String username;

    public VerificationReq(String username) {
        this.username = username;
    }
}
