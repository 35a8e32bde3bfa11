/*
 * Names the friend whose location-sharing setting is asked about; the name is sent exactly as
 * given.
 */
package com.hc.friendtrack.net.req;

/** Asks whether the account shares its location. */
public class QueryOtherShareLocationReq {
    public String friendUsername;

    public QueryOtherShareLocationReq(String friendUsername) {
        this.friendUsername = friendUsername;
    }
}
