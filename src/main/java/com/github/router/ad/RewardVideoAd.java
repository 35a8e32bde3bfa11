/*
 * Reward video kind: loadAndShow starts it with the orientation, and results go to Callback;
 * AdProvider sets callback but never adStateListener.
 */
package com.github.router.ad;

import android.app.Activity;

import androidx.annotation.Nullable;

public abstract class RewardVideoAd extends BaseAd {
    protected final ILoadingDialog loadDialog;
    @Nullable
    public Callback callback;
    /**
     * Flags for subclasses to track the video; only isFailed is read here.
     */
    public boolean reward;
    public boolean isShown;
    public boolean isFailed;

    public RewardVideoAd(AdAccount account, Activity activity, ILoadingDialog loadDialog, AdLogger logger) {
        super(account, activity, logger);
        this.loadDialog = loadDialog;
    }

    @Override
    String adType() {
        return "reward_video";
    }

    /** Reported once: the dialog closes and the callback hears of the failure. */
    @Override
    protected void onLoadFail() {
        if (isFailed) return;
        isFailed = true;
        // The dialog closes first, then super cancels the timer and tells adStateListener, and
        // then callback hears with this ad.
        loadDialog.dismiss();
        super.onLoadFail();
        if (callback != null) callback.onLoadFail(this);
    }

    public abstract void loadAndShow(boolean isVertical);

    public interface Callback {
        void onAbort(RewardVideoAd ad);

        void onFinish(RewardVideoAd ad);

        void onLoadFail(@Nullable RewardVideoAd ad);
    }
}
