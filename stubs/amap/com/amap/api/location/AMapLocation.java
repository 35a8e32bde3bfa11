/* Stand-in for the AMap SDK (stubs/amap): maps are plain views that keep markers and camera; fixes come from Android's LocationManager. */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * One fix of Android's LocationManager. Its address parts are the location's extras of the same
 * names ("address", "province", "city", "district", "street", "streetNum", "aoiName"), null where
 * the location has none or the client was told not to fetch addresses.
 */
public class AMapLocation extends Location {
    private final boolean withAddress;

    public AMapLocation(Location location, boolean withAddress) {
        super(location);
        this.withAddress = withAddress;
    }

    private String extra(String key) {
        Bundle extras = getExtras();
        return withAddress && extras != null ? extras.getString(key) : null;
    }

    public String getAddress() {
        return extra("address");
    }

    public String getProvince() {
        return extra("province");
    }

    public String getCity() {
        return extra("city");
    }

    public String getDistrict() {
        return extra("district");
    }

    public String getStreet() {
        return extra("street");
    }

    public String getStreetNum() {
        return extra("streetNum");
    }

    public String getAoiName() {
        return extra("aoiName");
    }
}
