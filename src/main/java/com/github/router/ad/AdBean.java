/*
 * Holds one ad for onAdLoad; AdProvider builds it inside the ad's onLoad event, so the wrapped ad
 * has reported loading.
 */
package com.github.router.ad;

import androidx.annotation.Nullable;

/**
 * The ad created for a load, handed to the caller before it loads.
 */
public class AdBean<T extends BaseAd> {
    @Nullable
    private final T ad;

    public AdBean(@Nullable T ad) {
        this.ad = ad;
    }

    @Nullable
    public T getAd() {
        return ad;
    }
}
