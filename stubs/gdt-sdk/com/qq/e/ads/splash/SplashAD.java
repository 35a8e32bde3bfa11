// Stand-in for the Tencent GDT ad SDK (com.qq.e). Called members only.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import friendtrack.stubads.AdPlaceholder;

import java.util.Map;

/**
 * A splash: fetched, then shown for {@link #DURATION_MILLIS} with a tick a second before it is
 * dismissed; "ad_skip" dismisses it at once; a tap is a click.
 */
public class SplashAD {
    public static final int DURATION_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Map<String, Object> extraInfo = AdPlaceholder.extraInfo();
    private boolean dismissed;

    /**
     * fetchDelay is ignored here; the SDK gives up a fetch that takes longer than it.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            if (AdPlaceholder.failLoads() || posId == null || posId.isEmpty()) listener.onNoAD(new AdError(AdError.NO_AD, "没有广告"));
            else listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        });
    }

    public void showAd(ViewGroup container) {
        FrameLayout frame = new FrameLayout(context);
        View ad = AdPlaceholder.view(context);
        ad.setOnClickListener(v -> listener.onADClicked());
        frame.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(AdPlaceholder.control(context, "Skip", "ad_skip", this::dismiss),
                new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.TOP | android.view.Gravity.END));
        container.addView(frame, new ViewGroup.LayoutParams(-1, -1));
        handler.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        for (int left = DURATION_MILLIS; left > 0; left -= 1000) {
            long l = left;
            handler.postDelayed(() -> listener.onADTick(l), DURATION_MILLIS - left);
        }
        handler.postDelayed(this::dismiss, DURATION_MILLIS);
    }

    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        listener.onADDismissed();
    }

    /**
     * Fixed values here, where the SDK returns the ones sent with the ad.
     */
    public String getECPMLevel() { return "A"; }
    public int getECPM() { return 100; }
    public Map<String, Object> getExtraInfo() { return extraInfo; }
}
