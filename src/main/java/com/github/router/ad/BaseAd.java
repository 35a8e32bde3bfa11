/*
 * Base for every ad kind: subclasses start the load timer when a load begins, and a failure,
 * whether reported by them or by the timer, cancels it and reaches adStateListener.
 */
package com.github.router.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * One ad of a platform plugin, bound to an activity.
 */
public abstract class BaseAd {
    protected final AdAccount account;
    protected final AdLogger logger;
    /**
     * Held weakly so a pending ad does not keep a finished activity reachable.
     */
    protected final WeakReference<Activity> weakActivity;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    public AdStateListener adStateListener;
    /** Load timeout in milliseconds; 0: none. */
    public int loadTimeout;
    /**
     * One stored instance, so removeCallbacks matches exactly what postDelayed queued.
     */
    private final Runnable loadTimeoutRunnable = this::onLoadTimeout;

    public BaseAd(AdAccount account, Activity activity, AdLogger logger) {
        this.account = account;
        this.logger = logger;
        this.weakActivity = new WeakReference<>(activity);
    }

    /** The ad kind, as AdProvider names it ("splash", "inst", ...). */
    abstract String adType();

    protected void onLoadFail() {
        // Cancelled first so a failure reported by the plugin is not repeated when the timer
        // fires.
        cancelLoadTimeoutRunnable();
        if (adStateListener != null) adStateListener.onLoadFail();
    }

    private void onLoadTimeout() {
        logger.e(getClass().getSimpleName() + " load timeout");
        onLoadFail();
    }

    protected void startLoadTimeoutRunnable() {
        // Clears any earlier timer so a restart never queues two; a timeout of 0 or less sets
        // none.
        cancelLoadTimeoutRunnable();
        if (loadTimeout > 0) handler.postDelayed(loadTimeoutRunnable, loadTimeout);
    }

    protected void cancelLoadTimeoutRunnable() {
        handler.removeCallbacks(loadTimeoutRunnable);
    }

    protected void saveDisplayTime(boolean save) {
        saveDisplayTime(save, System.currentTimeMillis());
    }

    /**
     * Records when this account last showed this kind of ad; a time ahead of now keeps the
     * account's ads of this kind back until then.
     */
    protected void saveDisplayTime(boolean save, long timeMillis) {
        // pick passes a kind only while the stored time is at or before now, so saving the current
        // time holds nothing back; saving now plus 600000 keeps this account's kind out of picks
        // for 10 minutes.
        if (save) AdProvider.getMMKV().encode(AdProvider.displayTimeKey(account, adType()), timeMillis);
    }

    public abstract void destroy();

    public void onActivityResume() {
    }

    public void onActivityStop() {
    }
}
