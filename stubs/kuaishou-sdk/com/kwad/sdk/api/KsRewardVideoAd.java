// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api). Called members only.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import friendtrack.stubads.AdPlaceholder;

/**
 * A reward video over the activity: once it has played {@link #VIDEO_MILLIS} it ends and the
 * reward is verified; "ad_close" dismisses it, before or after; a tap is a click.
 */
public class KsRewardVideoAd {
    public static final int VIDEO_MILLIS = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private View overlay;

    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onRewardVerify();
        void onVideoSkipToEnd(long playDuration);
        void onRewardStepVerify(int taskType, int currentTaskStatus);
        void onExtraRewardVerify(int extraRewardType);
    }

    /**
     * Always true here; the SDK reports false once the ad can no longer be shown.
     */
    public boolean isAdEnable() {
        return true;
    }

    public int getECPM() {
        return 100;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config's orientation and sound choices are ignored here.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        View ad = AdPlaceholder.view(activity);
        ad.setOnClickListener(v -> listener.onAdClicked());
        overlay = AdPlaceholder.overlay(activity, ad, "×", "ad_close", () -> {
            handler.removeCallbacksAndMessages(null);
            AdPlaceholder.remove(overlay);
            listener.onPageDismiss();
        });
        handler.post(() -> listener.onVideoPlayStart());
        handler.postDelayed(() -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
        }, VIDEO_MILLIS);
    }
}
