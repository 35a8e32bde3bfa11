package com.hc.friendtrack.net.req;

/** One position upload. */
public class AddLocaitonReq {
    public String lat, lon, address;

    public AddLocaitonReq(String lat, String lon, String address) {
        this.lat = lat;
        this.lon = lon;
        this.address = address;
    }
}
