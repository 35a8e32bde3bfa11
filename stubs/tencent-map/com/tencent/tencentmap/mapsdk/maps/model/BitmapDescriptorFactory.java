/* Stand-in for the Tencent map SDK (stubs/tencent-map): maps are plain views that keep markers and camera. */
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
