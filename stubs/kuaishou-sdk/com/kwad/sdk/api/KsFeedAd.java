// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api). Called members only.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import friendtrack.stubads.AdPlaceholder;

/** A feed ad view: shown once attached; a tap is a click; "ad_close" is the dislike. */
public class KsFeedAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdShow();
        void onAdClicked();
        void onDislikeClicked();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        View ad = AdPlaceholder.view(context);
        ad.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
        frame.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(AdPlaceholder.control(context, "×", "ad_close", () -> { if (listener != null) listener.onDislikeClicked(); }),
                new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.TOP | android.view.Gravity.END));
        frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return frame;
    }
}
