/*
 * Carries the name of the account to send a friend request to, as JSON.
 */
package com.hc.friendtrack.net.req;

/** A friend request to the account. */
public class AddFriendReq {
    public String friendUsername;

    public AddFriendReq(String friendUsername) {
        this.friendUsername = friendUsername;
    }
}
