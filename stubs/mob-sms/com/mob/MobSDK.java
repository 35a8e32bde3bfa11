/*
 * Stand-in for the Mob SDK core (com.mob.MobSDK), which cannot run here: keeps the app key the
 * app initializes it with; only the members the app calls.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static String appKey;

    public static void init(Context context, String key, String secret) {
        // The context and secret are ignored here, unlike the SDK.
        appKey = key;
    }

    public static String getAppkey() {
        return appKey;
    }

    /**
     * The stand-in collects no device data, so the consent changes nothing here.
     */
    public static void submitPolicyGrantResult(boolean granted) {
    }
}
