/* Stand-in for the AMap SDK (stubs/amap): maps are plain views that keep markers and camera; fixes come from Android's LocationManager. */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/** The SDK's other map view; here the same plain view as TextureMapView. */
public class MapView extends TextureMapView {
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
