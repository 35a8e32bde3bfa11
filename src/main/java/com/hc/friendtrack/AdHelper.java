/*
 * Builds one shared AdProviderImpl lazily from the server's app info and uses it for splash and
 * reward video ads. Two MMKV time keys throttle them: a splash is refused while its last-show time
 * is recent, and a reward video is skipped while the per-function watched time is recent. The
 * field must be reached through provider() so its setup runs first.
 */
package com.hc.friendtrack;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.github.lorsavan.util.AppInfoUtil;
import com.tencent.mmkv.MMKV;

import java.util.List;

import cn.wandersnail.adprovider.AdProviderImpl;
import cn.wandersnail.router.AdConfig;
import cn.wandersnail.router.AdProvider;
import cn.wandersnail.router.RewardVideoAd;
import cn.wandersnail.router.SplashAd;
import galbedex.lib.MKMP;
import galbedex.lib.entity.AdAccountInfo;
import galbedex.lib.entity.AppInfo;
import galbedex.lib.ui.LoadingDialog;
import galbedex.lib.utils.AppUtils;
import top.valvanix.friendtrack.MyApplication;

/**
 * The old version's ads, made by the cn.wandersnail provider family (AdProviderImpl). The provider
 * is set up at first use with the first CSJ ("bytedance") or GDT ("tencent") account of the app
 * info that the server sent; whether ads may show is the app's (MKMP) decision.
 */
public final class AdHelper {
    /**
     * Set once by provider() and never cleared here, so its account stays fixed for the process.
     */
    private static AdProviderImpl provider;

    private AdHelper() {
    }

    static synchronized AdProviderImpl provider() {
        // The method is synchronized, so concurrent first calls build a single provider.
        if (provider == null) {
            Application app = App.getInstance();
            // Read once, before the controller exists; the controller returns this same object on
            // every call.
            AdConfig config = adConfig();
            provider = new AdProviderImpl();
            provider.initialize(app, new AdProvider.Controller() {
                @Override
                public AdConfig adConfig() {
                    return config;
                }

                @Override
                public String appChannel() {
                    // A new InitData on each call, so the channel is read afresh.
                    return new MyApplication.InitData().channel();
                }

                @Override
                public boolean isDebugMode() {
                    return AppInfoUtil.isDebuggable(app);
                }

                @Override
                public boolean canAdShow() {
                    // Asked again whenever the provider calls this method, not fixed at setup.
                    return MKMP.getInstance().canAdShow();
                }
            });
        }
        return provider;
    }

    /** The first CSJ or GDT account of the app info, with its first code id of each kind (interstitial: its second). */
    private static AdConfig adConfig() {
        AppInfo info = AppUtils.getAppInfo();
        List<AdAccountInfo> accounts = info == null ? null : info.getAdAccounts();
        if (accounts != null) {
            for (AdAccountInfo a : accounts) {
                // Only "csj" (mapped to bytedance) and "tencent" accounts count; others are
                // skipped and the first usable one wins.
                String platform = "csj".equals(a.getPlatform()) ? "bytedance" : "tencent".equals(a.getPlatform()) ? "tencent" : null;
                if (platform == null) continue;
                AdConfig.PosIds ids = new AdConfig.PosIds(a.getSplashCodeId(0), a.getBannerCodeId(0),
                        a.getNativeCodeId(0), a.getInstlCodeId(1), a.getRewardVideoCodeId(0));
                return new AdConfig(new AdConfig.Account(platform, a.getUnionAppId(), a.getUnionAppName(), ids), null);
            }
        }
        // Without app info or a usable account, both parts are null.
        return new AdConfig(null, null);
    }

    private static boolean within(String key, long millis) {
        // MMKV gives 0 for an unwritten key, so the gap is the whole epoch time and nothing counts
        // as recent; with millis 60000, a time stored 30000 ms ago counts. Millis of 0 or less
        // never counts unless the stored time is ahead of now.
        return System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong(key) < millis;
    }

    /**
     * A splash ad for the container, or null when there is none or one showed less than
     * minInterval ms ago. Waits (up to 1.5 s) for the ad SDK: call it off the main thread.
     */
    public static SplashAd createSplashAd(Activity activity, ViewGroup container, int height, long minInterval) {
        if (within("splash_ad_last_show_millis", minInterval)) return null;
        return provider().createSplashAd(activity, container, height);
    }

    /**
     * Runs onReward once the user has watched a reward video for the function (key), or at once
     * when one was watched for it less than freeMillis ago. A video that cannot load withholds
     * nothing; one closed early gives nothing.
     */
    public static void showRewardVideoAd(Activity activity, String key, long freeMillis, Runnable onReward) {
        String watchedKey = "reward_video_watched_" + key;
        // Inside the free window no ad is made and onReward runs on the calling thread.
        if (within(watchedKey, freeMillis)) {
            onReward.run();
            return;
        }
        RewardVideoAd ad = provider().createRewardVideoAd(activity, new LoadingDialog(activity), key, new RewardVideoAd.Callback() {
            @Override
            public void onLoadFail() {
                onReward.run();
            }

            @Override
            public void onFinish() {
                // Only a finished video starts the free window; a load failure grants the reward
                // without recording it.
                MMKV.defaultMMKV().encode(watchedKey, System.currentTimeMillis());
                onReward.run();
            }

            @Override
            public void onAbort() {
            }
        });
        // A null ad grants the reward at once.
        if (ad == null) onReward.run();
        else ad.show();
    }
}
