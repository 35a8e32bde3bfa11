/*
 * Lists positions using the same record type as a friend's last position; the list is null when
 * absent.
 */
package com.hc.friendtrack.net.res;

import java.util.List;

/** A user's positions over a period, newest first. */
public class LocationRecord {
    private List<FriendLastLocationRes.LocationRecordBean> list;

    public List<FriendLastLocationRes.LocationRecordBean> getList() {
        return list;
    }
}
