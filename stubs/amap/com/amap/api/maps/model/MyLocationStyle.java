/* Stand-in for the AMap SDK (stubs/amap): maps are plain views that keep markers and camera; fixes come from Android's LocationManager. */
package com.amap.api.maps.model;

/** How the own position is drawn: its icon. */
public class MyLocationStyle {
    private BitmapDescriptor icon;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
