// Stand-in for the Tencent GDT ad SDK (com.qq.e). Called members only.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Starts on the main looper; a start without an app id fails. */
public final class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();
        void onStartFailed(Exception e);
    }

    /**
     * Only the id is kept here; the SDK's own initialisation also prepares the SDK.
     */
    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    /** The older SDK's init: the app id is set and the SDK is ready. */
    public static void init(Context context, String id) {
        initWithoutStart(context, id);
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId != null && !appId.isEmpty()) listener.onStartSuccess();
            else listener.onStartFailed(new IllegalStateException("app id missing"));
        });
    }
}
