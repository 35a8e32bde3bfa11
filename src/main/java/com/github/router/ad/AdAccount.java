/*
 * Read-only source of one platform's ids; each code id is looked up by kind and slot index and may
 * be null when that slot is empty.
 */
package com.github.router.ad;

import androidx.annotation.Nullable;

/**
 * One ad platform account: the union app id and the code ids of each ad kind, by index
 * (splash: CSJ 1 then 0, others 0; interstitial: CSJ 2 full screen, 1 interstitial, others 1 full
 * screen, 0 interstitial).
 */
public interface AdAccount {
    /**
     * Also forms AdProvider's stored display-time keys, so accounts that share it share their
     * hold-backs.
     */
    String getUnionAppId();

    @Nullable
    String getUnionAppName();

    @Nullable
    String getSplashCodeId(int index);

    @Nullable
    String getBannerCodeId(int index);

    @Nullable
    String getNativeCodeId(int index);

    @Nullable
    String getInstlCodeId(int index);

    @Nullable
    String getRewardVideoCodeId(int index);
}
