/* Stand-in for the AMap SDK (stubs/amap): maps are plain views that keep markers and camera; fixes come from Android's LocationManager. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;

/** A plain view holding one map; its camera is kept across onSaveInstanceState/onCreate. */
public class TextureMapView extends View {
    private final AMap map = new AMap();

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(200, 220, 200));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.camera.lat")) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(savedInstanceState.getDouble("amap.camera.lat"),
                    savedInstanceState.getDouble("amap.camera.lng")), savedInstanceState.getFloat("amap.camera.zoom")));
        }
    }

    /**
     * Empty here, as nothing renders; the SDK resumes and pauses drawing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        LatLng target = map.getCameraTarget();
        if (target != null) {
            outState.putDouble("amap.camera.lat", target.latitude);
            outState.putDouble("amap.camera.lng", target.longitude);
            outState.putFloat("amap.camera.zoom", map.getCameraZoom());
        }
    }
}
