/*
 * Switches and data the app grants the ad SDKs; by default only initialisation is allowed, every
 * read permission is off, and the location, location time and open id are null.
 * AdProvider.controller forwards each of these to the plugins.
 */
package com.github.router.ad;

import androidx.annotation.Nullable;

/**
 * What the app lets the ad SDKs do and read.
 */
public interface CustomAdController {
    default boolean canInit() {
        return true;
    }

    default boolean canReadAppList() {
        return false;
    }

    default boolean canReadLocation() {
        return false;
    }

    default boolean canReadMacAddress() {
        return false;
    }

    default boolean canReadPhoneState() {
        return false;
    }

    default boolean canUseAndroidId() {
        return false;
    }

    @Nullable
    default Double getLatitude() {
        return null;
    }

    @Nullable
    default Double getLongitude() {
        return null;
    }

    /** Seconds. */
    @Nullable
    default Integer getLocationTime() {
        return null;
    }

    @Nullable
    default String getWxOpenId() {
        return null;
    }
}
