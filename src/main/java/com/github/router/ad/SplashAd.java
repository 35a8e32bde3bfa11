/*
 * Splash kind: requestAd starts it in the container at the given height, and the subclass calls
 * handleCallback when it ends; AdProvider sets onFinish to the caller's function.
 */
package com.github.router.ad;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public abstract class SplashAd extends BaseAd {
    protected final ViewGroup container;
    protected final int height;
    /** Run when the splash ends, shown or not. */
    @Nullable
    public Runnable onFinish;

    public SplashAd(AdAccount account, Activity activity, ViewGroup container, int height, AdLogger logger) {
        super(account, activity, logger);
        this.container = container;
        this.height = height;
    }

    @Override
    String adType() {
        return "splash";
    }

    /**
     * shown is only logged; onFinish runs whatever it says, and again on each call.
     */
    protected void handleCallback(boolean shown) {
        logger.d(getClass().getSimpleName() + " finished, shown = " + shown);
        if (onFinish != null) onFinish.run();
    }

    public abstract void requestAd();

    public void onActivityPause() {
    }

    public void onActivityRestart() {
    }
}
