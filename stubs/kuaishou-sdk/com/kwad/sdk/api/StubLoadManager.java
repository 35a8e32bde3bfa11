// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api). Called members only.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import friendtrack.stubads.AdPlaceholder;

/** Loads answer on the main looper: ads, or error 40003 (no ad) while loads fail. */
class StubLoadManager implements KsLoadManager {
    static final int NO_AD = 40003;
    private final Handler handler = new Handler(Looper.getMainLooper());

    StubLoadManager(Context context) {
    }

    /**
     * The scene's posId is never checked here, so any id gets ads.
     */
    private static <T> List<T> ads(KsScene scene, Supplier<T> make) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.adNum); i++) list.add(make.get());
        return list;
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (AdPlaceholder.failLoads()) { listener.onError(NO_AD, "no ad"); return; }
            List<KsFullScreenVideoAd> ads = ads(scene, KsFullScreenVideoAd::new);
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        handler.post(() -> {
            if (AdPlaceholder.failLoads()) { listener.onError(NO_AD, "no ad"); return; }
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(ads(scene, KsInterstitialAd::new));
        });
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        handler.post(() -> {
            if (AdPlaceholder.failLoads()) { listener.onError(NO_AD, "no ad"); return; }
            listener.onFeedAdLoad(ads(scene, KsFeedAd::new));
        });
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (AdPlaceholder.failLoads()) { listener.onError(NO_AD, "no ad"); return; }
            List<KsRewardVideoAd> ads = ads(scene, KsRewardVideoAd::new);
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        handler.post(() -> {
            if (AdPlaceholder.failLoads()) { listener.onError(NO_AD, "no ad"); return; }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }
}
