// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk). Called members only.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Starts on the main looper; an init without an app id fails. */
public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** The older SDK's init, which starts at once and calls back. */
    public interface InitCallback extends Callback {
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        init(context, adConfig);
        start(callback);
    }

    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = config != null && config.appId != null && !config.appId.isEmpty();
            if (ready) callback.success(); else callback.fail(4000, "app id missing");
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return context -> new StubAdNative(context);
    }
}
