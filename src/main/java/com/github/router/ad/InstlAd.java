/*
 * Interstitial kind; AdProvider sets fullScreen and then calls doShow, its only start call, with
 * whether the activity is portrait.
 */
package com.github.router.ad;

import android.app.Activity;

public abstract class InstlAd extends BaseAd {
    public boolean fullScreen;

    public InstlAd(AdAccount account, Activity activity, AdLogger logger) {
        super(account, activity, logger);
    }

    @Override
    String adType() {
        return "inst";
    }

    public abstract void doShow(boolean isPortrait);
}
