// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api). Called members only.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import friendtrack.stubads.AdPlaceholder;

/** An interstitial over the activity until "ad_close"; a tap is a click. */
public class KsInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private View overlay;

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdClosed();
        void onAdShow();
        void onPageDismiss();
        void onSkippedAd();
        void onVideoPlayEnd();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayStart();
    }

    public int getECPM() {
        return 100;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config is ignored here, where the SDK plays by its orientation and sound settings.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        View ad = AdPlaceholder.view(activity);
        ad.setOnClickListener(v -> listener.onAdClicked());
        overlay = AdPlaceholder.overlay(activity, ad, "×", "ad_close", () -> {
            AdPlaceholder.remove(overlay);
            listener.onAdClosed();
            listener.onPageDismiss();
        });
        handler.post(() -> listener.onAdShow());
    }
}
