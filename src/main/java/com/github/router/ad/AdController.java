/*
 * Adds what the plugins read beyond CustomAdController: multi-process and storage are off by
 * default, the device identifiers and geo address are null, and personal ads, programmatic ads and
 * shaking are on.
 */
package com.github.router.ad;

import androidx.annotation.Nullable;

/**
 * The app's {@link CustomAdController} with the further settings the platform plugins read.
 */
public interface AdController extends CustomAdController {
    default boolean supportMultiProcess() {
        return false;
    }

    default boolean canUseStorage() {
        return false;
    }

    @Nullable
    default String getOaid() {
        return null;
    }

    @Nullable
    default String getMacAddress() {
        return null;
    }

    @Nullable
    default String getImei() {
        return null;
    }

    default boolean isPersonalAdsEnabled() {
        return true;
    }

    default boolean isProgrammaticAdsEnabled() {
        return true;
    }

    default boolean shakable() {
        return true;
    }

    @Nullable
    default String geoAddress() {
        return null;
    }
}
