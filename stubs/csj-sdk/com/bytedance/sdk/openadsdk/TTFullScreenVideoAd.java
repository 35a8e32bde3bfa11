// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk). Called members only.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationManager;

import friendtrack.stubads.AdPlaceholder;

/**
 * A full-screen video over the activity: it plays for {@link #VIDEO_MILLIS}; "ad_close" skips it
 * before the end and closes it; a tap on the ad is a click.
 */
public class TTFullScreenVideoAd {
    /**
     * The stub's video always runs this fixed time; the SDK's runs for the loaded video's own
     * length.
     */
    public static final int VIDEO_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private View overlay;
    private boolean complete;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
        View ad = AdPlaceholder.view(activity);
        ad.setOnClickListener(v -> listener.onAdVideoBarClick());
        overlay = AdPlaceholder.overlay(activity, ad, "×", "ad_close", this::close);
        handler.post(() -> listener.onAdShow());
        handler.postDelayed(() -> { complete = true; listener.onVideoComplete(); }, VIDEO_MILLIS);
    }

    private void close() {
        handler.removeCallbacksAndMessages(null);
        AdPlaceholder.remove(overlay);
        if (!complete) listener.onSkippedVideo();
        listener.onAdClose();
    }

    public MediationManager getMediationManager() {
        return () -> {
            handler.removeCallbacksAndMessages(null);
            AdPlaceholder.remove(overlay);
        };
    }
}
