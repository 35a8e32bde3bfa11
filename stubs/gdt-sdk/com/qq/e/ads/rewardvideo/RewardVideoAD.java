// Stand-in for the Tencent GDT ad SDK (com.qq.e). Called members only.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdError;
import friendtrack.stubads.AdPlaceholder;

import java.util.HashMap;
import java.util.Map;

/**
 * A reward video over the activity that made it: once it has played {@link #VIDEO_MILLIS} it is
 * complete and rewarded; "ad_close" closes it, before or after; a tap is a click.
 */
public class RewardVideoAD {
    public static final int VIDEO_MILLIS = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Map<String, Object> extraInfo = AdPlaceholder.extraInfo();
    private View overlay;

    /**
     * volumeOn is ignored here; the SDK starts the video with or without sound by it.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (AdPlaceholder.failLoads() || posId == null || posId.isEmpty()) {
                listener.onError(new AdError(AdError.NO_AD, "没有广告"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        View ad = AdPlaceholder.view(context);
        ad.setOnClickListener(v -> listener.onADClick());
        overlay = AdPlaceholder.overlay((Activity) context, ad, "×", "ad_close", () -> {
            handler.removeCallbacksAndMessages(null);
            AdPlaceholder.remove(overlay);
            listener.onADClose();
        });
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        handler.postDelayed(() -> {
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", extraInfo.get("request_id"));
            listener.onReward(reward);
        }, VIDEO_MILLIS);
    }

    /**
     * Fixed values here, where the SDK returns the ones sent with the ad.
     */
    public String getECPMLevel() { return "A"; }
    public int getECPM() { return 100; }
    public Map<String, Object> getExtraInfo() { return extraInfo; }
}
