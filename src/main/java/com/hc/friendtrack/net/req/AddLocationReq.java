/*
 * Carries one position upload; latitude, longitude and address go as text exactly as given.
 */
package com.hc.friendtrack.net.req;

/** One position upload. */
public class AddLocationReq {
    public String lat, lon, address;

    public AddLocationReq(String lat, String lon, String address) {
        this.lat = lat;
        this.lon = lon;
        this.address = address;
    }
}
