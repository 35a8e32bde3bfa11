/* Stand-in for the Tencent location SDK (stubs/tencent-location): fixes come from Android's LocationManager. */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Listens to Android's LocationManager (the GPS provider when the request allows GPS, and the
 * network provider) and hands each fix to the listener as a TencentLocation with error 0.
 * A request returns 0 when it is registered, 1 when the app lacks the location permission.
 */
public class TencentLocationManager {
    private static TencentLocationManager instance;
    private static boolean userAgreePrivacy;

    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();
    private String deviceId;

    private TencentLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public void setDeviceID(Context context, String deviceId) {
        this.deviceId = deviceId;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return register(request, listener, Looper.getMainLooper(), false);
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        return register(request == null ? TencentLocationRequest.create() : request, listener, looper, true);
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener l = listeners.remove(listener);
        if (l != null) {
            locationManager.removeUpdates(l);
        }
    }

    private int register(TencentLocationRequest request, TencentLocationListener listener, Looper looper, boolean once) {
        removeUpdates(listener);
        LocationListener l = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (once) {
                    removeUpdates(listener);
                }
                listener.onLocationChanged(new TencentLocation(location), 0, "success");
            }
        };
        try {
            for (String provider : locationManager.getAllProviders()) {
                if (LocationManager.NETWORK_PROVIDER.equals(provider)
                        || (request.isAllowGPS() && LocationManager.GPS_PROVIDER.equals(provider))) {
                    locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, l, looper);
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(l);
            return 1;
        }
        listeners.put(listener, l);
        return 0;
    }
}
