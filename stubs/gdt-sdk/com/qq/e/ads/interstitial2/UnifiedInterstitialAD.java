// Stand-in for the Tencent GDT ad SDK (com.qq.e). Called members only.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import friendtrack.stubads.AdPlaceholder;

import java.util.Map;

/** An interstitial (picture, pattern 1) over the activity until "ad_close"; a tap is a click. */
public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Map<String, Object> extraInfo = AdPlaceholder.extraInfo();
    private View overlay;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored in this stub, as is the media listener below; the SDK applies the video options and
     * reports video events to that listener.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
    }

    public void loadAD() {
        handler.post(() -> {
            if (AdPlaceholder.failLoads() || posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(AdError.NO_AD, "没有广告"));
                return;
            }
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity host) {
        View ad = AdPlaceholder.view(host);
        ad.setOnClickListener(v -> listener.onADClicked());
        overlay = AdPlaceholder.overlay(host, ad, "×", "ad_close", this::close);
        handler.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void close() {
        if (overlay == null || overlay.getParent() == null) return;
        AdPlaceholder.remove(overlay);
        listener.onADClosed();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        AdPlaceholder.remove(overlay);
    }

    /**
     * Fixed here: this stub always shows a picture ad at a fixed price; the SDK reports the loaded
     * ad's own.
     */
    public int getAdPatternType() { return 1; }
    public String getECPMLevel() { return "A"; }
    public int getECPM() { return 100; }
    public Map<String, Object> getExtraInfo() { return extraInfo; }
}
