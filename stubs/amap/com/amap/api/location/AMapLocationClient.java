/* Stand-in for the AMap SDK (stubs/amap): maps are plain views that keep markers and camera; fixes come from Android's LocationManager. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to Android's LocationManager (the network provider, and GPS unless the option's mode is
 * Battery_Saving) at the option's interval, and hands each fix to the listeners as an AMapLocation;
 * a once-location option stops after the first fix. Without the location permission nothing starts.
 */
public class AMapLocationClient {
    private final LocationManager locationManager;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.isOnceLocation()) {
                stopLocation();
            }
            AMapLocation fix = new AMapLocation(location, option.isNeedAddress());
            for (AMapLocationListener l : new ArrayList<>(listeners)) {
                l.onLocationChanged(fix);
            }
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public String getVersion() {
        // A fixed text here, where the SDK returns its version.
        return "stand-in";
    }

    public void startLocation() {
        stopLocation();
        try {
            for (String provider : locationManager.getAllProviders()) {
                if (LocationManager.NETWORK_PROVIDER.equals(provider) || (LocationManager.GPS_PROVIDER.equals(provider)
                        && option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving)) {
                    locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, deviceListener, Looper.getMainLooper());
                    started = true;
                }
            }
        } catch (SecurityException e) {
            // A missing permission reaches no listener here; the SDK hands listeners a fix
            // carrying an error code.
            stopLocation();
        }
    }

    public void stopLocation() {
        if (started) {
            locationManager.removeUpdates(deviceListener);
            started = false;
        }
    }
}
