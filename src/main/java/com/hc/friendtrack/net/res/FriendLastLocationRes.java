/*
 * Holds a friend's last known position; the record is null when the JSON lacks it, and coordinates
 * stay strings that callers must parse.
 */
package com.hc.friendtrack.net.res;

/** A friend's last position. */
public class FriendLastLocationRes {
    private LocationRecordBean locationRecord;

    public LocationRecordBean getLocationRecord() {
        return locationRecord;
    }

    /**
     * The same record type serves every point of a location history.
     */
    public static class LocationRecordBean {
        private String lat, lon, address;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getAddress() {
            return address;
        }
    }
}
