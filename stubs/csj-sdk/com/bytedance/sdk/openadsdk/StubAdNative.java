// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk). Called members only.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import friendtrack.stubads.AdPlaceholder;

/** Loads answer on the main looper: an ad, or error 20001 (no fill) while loads fail. */
class StubAdNative implements TTAdNative {
    static final int NO_FILL = 20001;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    StubAdNative(Context context) {
        this.context = context;
    }

    private static boolean invalid(AdSlot slot) {
        return AdPlaceholder.failLoads() || slot.codeId == null || slot.codeId.isEmpty();
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (invalid(slot)) { listener.onError(NO_FILL, "no ad"); return; }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.post(() -> {
            if (invalid(slot)) { listener.onError(NO_FILL, "no ad"); return; }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) ads.add(new TTNativeExpressAd(context, slot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (invalid(slot)) { listener.onError(NO_FILL, "no ad"); return; }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        handler.post(() -> {
            if (invalid(slot)) { listener.onSplashLoadFail(new CSJAdError(NO_FILL, "no ad")); return; }
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
