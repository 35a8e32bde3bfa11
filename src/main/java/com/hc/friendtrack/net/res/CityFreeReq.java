/*
 * Sends the city name in the field cityname, exactly as given.
 */
package com.hc.friendtrack.net.res;

/** Asks whether the city uses the app for free. */
public class CityFreeReq {
    public String cityname;

    public CityFreeReq(String cityname) {
        this.cityname = cityname;
    }
}
