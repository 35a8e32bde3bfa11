/*
 * Carries the isShare integer that updateUser sends as its body and reads back; getResult returns
 * that same value.
 */
package com.hc.friendtrack.net.res;

public class SetMyShareLocationRes {
    private int isShare;

    public int getResult() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public SetMyShareLocationRes(int isShare) {
        this.isShare = isShare;
    }
}
