/* Stand-in for the AMap SDK (stubs/amap): maps are plain views that keep markers and camera; fixes come from Android's LocationManager. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
