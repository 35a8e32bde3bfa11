/*
 * Holds the isShare integer that findUser reads from the response data.
 */
package com.hc.friendtrack.net.res;

public class QueryShareLocationRes {
    private int isShare;

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }
}
