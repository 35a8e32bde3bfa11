// Stand-in for the Tencent GDT ad SDK (com.qq.e). Called members only.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import friendtrack.stubads.AdPlaceholder;

/** A banner that fills itself with the placeholder when loaded; "ad_close" closes it. */
public class UnifiedBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored in this stub; the SDK reloads the banner every given number of seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        handler.post(() -> {
            if (AdPlaceholder.failLoads() || posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(AdError.NO_AD, "没有广告"));
                return;
            }
            View ad = AdPlaceholder.view(getContext());
            ad.setOnClickListener(v -> listener.onADClicked());
            addView(ad, new LayoutParams(-1, -1));
            addView(AdPlaceholder.control(getContext(), "×", "ad_close", listener::onADClosed),
                    new LayoutParams(-2, -2, android.view.Gravity.TOP | android.view.Gravity.END));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    /**
     * Fixed values in this stub; the SDK reports the loaded ad's own price.
     */
    public String getECPMLevel() { return "A"; }
    public int getECPM() { return 100; }
}
