/* Stand-in for the Tencent location SDK (stubs/tencent-location): fixes come from Android's LocationManager. */
package com.tencent.map.geolocation;

import android.location.Location;
import android.os.Bundle;

/**
 * One fix of Android's LocationManager. Its address parts are the location's extras of the same
 * names ("address", "nation", "province", "city", "cityCode", "district", "street", "streetNum"),
 * null where the location has none.
 */
public class TencentLocation {
    private final Location location;

    public TencentLocation(Location location) {
        this.location = location;
    }

    private String extra(String key) {
        Bundle extras = location.getExtras();
        return extras == null ? null : extras.getString(key);
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public float getSpeed() {
        return location.getSpeed();
    }

    public float getBearing() {
        return location.getBearing();
    }

    public long getTime() {
        return location.getTime();
    }

    public String getProvider() {
        return location.getProvider();
    }

    /** LocationManager's coordinates are WGS84, written 0 here. */
    public int getCoordinateType() {
        return 0;
    }

    public String getAddress() {
        return extra("address");
    }

    public String getNation() {
        return extra("nation");
    }

    public String getProvince() {
        return extra("province");
    }

    public String getCity() {
        return extra("city");
    }

    public String getCityCode() {
        return extra("cityCode");
    }

    public String getDistrict() {
        return extra("district");
    }

    public String getStreet() {
        return extra("street");
    }

    public String getStreetNo() {
        return extra("streetNum");
    }
}
