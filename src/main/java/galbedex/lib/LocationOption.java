/*
 * Holds one mutable flag, onceLocation, which is false until set, and one fixed flag: gpsEnabled
 * is final true, so getGpsEnabled always returns true.
 */
package galbedex.lib;

/**
 * The location settings the app's location services follow (MKMP.getLocationOption()):
 * one fix per start or continuous updates, and whether GPS may be used.
 */
public class LocationOption {
    private boolean onceLocation;
    private final boolean gpsEnabled = true;

    public boolean getOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean getGpsEnabled() {
        return gpsEnabled;
    }
}
