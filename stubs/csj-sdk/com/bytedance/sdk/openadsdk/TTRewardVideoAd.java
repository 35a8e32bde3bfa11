// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk). Called members only.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationManager;

import friendtrack.stubads.AdPlaceholder;

/**
 * A reward video over the activity: once it has played {@link #VIDEO_MILLIS} it is complete and
 * the reward is verified; "ad_close" closes it, before or after; a tap on the ad is a click.
 */
public class TTRewardVideoAd {
    public static final int VIDEO_MILLIS = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private View overlay;

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored in this stub; the SDK reports the download progress of app-install ads to this
     * listener.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
        View ad = AdPlaceholder.view(activity);
        ad.setOnClickListener(v -> listener.onAdVideoBarClick());
        overlay = AdPlaceholder.overlay(activity, ad, "×", "ad_close", () -> {
            handler.removeCallbacksAndMessages(null);
            AdPlaceholder.remove(overlay);
            listener.onAdClose();
        });
        handler.post(() -> listener.onAdShow());
        handler.postDelayed(() -> {
            listener.onVideoComplete();
            // Reward amount and name are fixed here; the SDK reports those set for the ad slot.
            listener.onRewardVerify(true, 1, "reward", 0, null);
            listener.onRewardArrived(true, 0, new Bundle());
        }, VIDEO_MILLIS);
    }

    public MediationManager getMediationManager() {
        return () -> {
            handler.removeCallbacksAndMessages(null);
            AdPlaceholder.remove(overlay);
        };
    }
}
