/* Stand-in for the Tencent location SDK (stubs/tencent-location): fixes come from Android's LocationManager. */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** error 0 with a location on success. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
