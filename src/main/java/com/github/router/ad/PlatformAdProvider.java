/*
 * A platform plugin, found through ARouter as an IProvider: initialize receives its account,
 * weight and settings, and AdProvider reads getInitState, isAdSupported and weightValue to choose
 * it before calling the create method for the kind.
 */
package com.github.router.ad;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * One ad platform's plugin, found by its route. The create methods give null until the SDK has
 * started (init state 1).
 */
public interface PlatformAdProvider extends IProvider {
    void initialize(Application application, AdController controller, AdAccount account, int weight,
                    String channel, AdLogger logger);

    AdAccount account();

    /** -1 starting, 0 failed, 1 ready. */
    int getInitState();

    boolean isAdSupported(String type);

    /**
     * 0 or less keeps the plugin out of AdProvider's draw; otherwise its share is its weight over
     * the ready plugins' total.
     */
    int weightValue();

    @Nullable
    BannerAd createBannerAd(Activity activity, ViewGroup container);

    @Nullable
    SplashAd createSplashAd(Activity activity, ViewGroup container, int height);

    @Nullable
    NativeAd createNativeAd(Activity activity, int width);

    @Nullable
    InstlAd createInstlAd(Activity activity);

    @Nullable
    RewardVideoAd createRewardVideoAd(Activity activity, ILoadingDialog loadDialog);
}
