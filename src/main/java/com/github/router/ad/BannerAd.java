package com.github.router.ad;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class BannerAd extends BaseAd {
    protected final ViewGroup container;

    public BannerAd(AdAccount account, Activity activity, ViewGroup container, AdLogger logger) {
        super(account, activity, logger);
        this.container = container;
    }

    @Override
    String adType() {
        return "banner";
    }

    public abstract void load();
}
