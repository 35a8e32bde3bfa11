// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api). Called members only.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import friendtrack.stubads.AdPlaceholder;

/**
 * A full-screen video over the activity, {@link #VIDEO_MILLIS} long; "ad_close" skips it before
 * the end and dismisses it; a tap is a click.
 */
public class KsFullScreenVideoAd {
    public static final int VIDEO_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private View overlay;
    private boolean ended;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onSkippedVideo();
        void onVideoPlayEnd();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayStart();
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

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config's orientation and sound choices are ignored here.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        View ad = AdPlaceholder.view(activity);
        ad.setOnClickListener(v -> listener.onAdClicked());
        overlay = AdPlaceholder.overlay(activity, ad, "×", "ad_close", () -> {
            handler.removeCallbacksAndMessages(null);
            AdPlaceholder.remove(overlay);
            if (!ended) listener.onSkippedVideo();
            listener.onPageDismiss();
        });
        handler.post(() -> listener.onVideoPlayStart());
        handler.postDelayed(() -> { ended = true; listener.onVideoPlayEnd(); }, VIDEO_MILLIS);
    }
}
