// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk). Called members only.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import friendtrack.stubads.AdPlaceholder;

/**
 * A splash shown for {@link #DURATION_MILLIS}, then closed (close type 2); "ad_skip" closes it at
 * once (close type 1); a tap on the ad is a click.
 */
public class CSJSplashAd {
    public static final int DURATION_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private SplashAdListener listener;
    private boolean closed, started;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context) {
        view = new FrameLayout(context);
        View ad = AdPlaceholder.view(context);
        ad.setOnClickListener(v -> { if (listener != null) listener.onSplashAdClick(this); });
        view.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        view.addView(AdPlaceholder.control(context, "Skip", "ad_skip", () -> close(1)),
                new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.TOP | android.view.Gravity.END));
        // The older SDK's flow: the app adds getSplashView() itself; the ad starts once it is on screen.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        // Always 4 in this stub; the SDK reports the loaded ad's own interaction type.
        return 4;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        start();
    }

    private void start() {
        if (started) return;
        started = true;
        handler.post(() -> { if (listener != null) listener.onSplashAdShow(this); });
        handler.postDelayed(() -> close(2), DURATION_MILLIS);
    }

    private void close(int type) {
        if (closed) return;
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) listener.onSplashAdClose(this, type);
    }
}
