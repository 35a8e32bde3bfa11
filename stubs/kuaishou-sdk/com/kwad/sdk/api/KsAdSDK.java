// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api). Called members only.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** start() reports to the config's start callback on the main looper; no app id fails it. */
public final class KsAdSDK {
    private static SdkConfig config;
    private static KsLoadManager loadManager;
    private static boolean personalRecommend = true;
    private static boolean programmaticRecommend = true;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        loadManager = new StubLoadManager(context);
    }

    public static void start() {
        SdkConfig c = config;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (c == null || c.startCallback == null) return;
            if (c.appId != null && !c.appId.isEmpty()) c.startCallback.onSuccess();
            else c.startCallback.onFail(40001, "app id missing");
        });
    }

    /**
     * Stored and never read here; the SDK applies these flags to the ads it picks.
     */
    public static void setPersonalRecommend(boolean enabled) { personalRecommend = enabled; }
    public static void setProgrammaticRecommend(boolean enabled) { programmaticRecommend = enabled; }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
