// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk). Called members only.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import friendtrack.stubads.AdPlaceholder;

/**
 * An express (template) ad: render() reports success and then the show; a tap is a click;
 * "ad_close" opens the dislike choice and picks its first reason.
 */
public class TTNativeExpressAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private final AdSlot slot;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new FrameLayout(context);
        View ad = AdPlaceholder.view(context);
        ad.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(view, 2); });
        view.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        // Here the close control skips any dialog and reports the first reason at once; the SDK
        // shows a dislike dialog for the user to choose from.
        view.addView(AdPlaceholder.control(context, "×", "ad_close", () -> {
            if (dislike == null) return;
            dislike.onShow();
            dislike.onSelected(0, "不感兴趣", false);
        }), new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.TOP | android.view.Gravity.END));
    }

    public View getExpressAdView() {
        return view;
    }

    /** Shows the ad over the activity's content (the older interstitial). */
    public void showInteractionExpressAd(Activity activity) {
        activity.addContentView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * Ignored in this stub; the SDK uses it as the carousel interval of banner ads.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void render() {
        handler.post(() -> {
            if (listener == null) return;
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            listener.onAdShow(view, 2);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        AdPlaceholder.remove(view);
    }
}
