// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api). Called members only.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import friendtrack.stubads.AdPlaceholder;

/**
 * A splash view: once attached it shows for {@link #DURATION_MILLIS} and ends; "ad_skip" skips
 * it; a tap is a click.
 */
public class KsSplashScreenAd {
    public static final int DURATION_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ended;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowEnd();
        void onAdShowError(int code, String msg);
        void onAdShowStart();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogCancel();
        void onSkippedAd();
    }

    /**
     * Fixed here; the SDK returns the price sent with the ad.
     */
    public int getECPM() {
        return 100;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        FrameLayout frame = new FrameLayout(context);
        View ad = AdPlaceholder.view(context);
        ad.setOnClickListener(v -> listener.onAdClicked());
        frame.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(AdPlaceholder.control(context, "Skip", "ad_skip", () -> end(listener, true)),
                new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.TOP | android.view.Gravity.END));
        frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
                handler.postDelayed(() -> end(listener, false), DURATION_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return frame;
    }

    private void end(SplashScreenAdInteractionListener listener, boolean skipped) {
        if (ended) return;
        ended = true;
        handler.removeCallbacksAndMessages(null);
        if (skipped) listener.onSkippedAd(); else listener.onAdShowEnd();
    }
}
