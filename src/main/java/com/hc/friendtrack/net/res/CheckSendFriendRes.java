/*
 * Holds one int; if the JSON lacks it, it reads as 0, which does not mean yes.
 */
package com.hc.friendtrack.net.res;

/** Whether a friend request may be sent (check 2: yes). */
public class CheckSendFriendRes {
    private int check;

    public int getCheck() {
        return check;
    }
}
