// Stand-in for the Tencent GDT ad SDK (com.qq.e). Called members only.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

/** Keeps the host's settings. */
public final class GlobalSetting {
    /**
     * Nothing here reads these values, whereas the SDK applies them to its ad requests.
     */
    private static int personalizedState;
    private static boolean collectAppInstallStatus;
    private static boolean agreePrivacyStrategy;
    private static int channel;
    private static final Map<String, Boolean> privacyInfo = new HashMap<>();
    private static final Map<String, String> extraUserData = new HashMap<>();

    public static void setPersonalizedState(int state) { personalizedState = state; }
    public static void setEnableCollectAppInstallStatus(boolean enable) { collectAppInstallStatus = enable; }
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) { privacyInfo.putAll(info); }
    public static void setAgreePrivacyStrategy(boolean agree) { agreePrivacyStrategy = agree; }
    public static void setChannel(int value) { channel = value; }
    public static void setExtraUserData(Map<String, String> data) { extraUserData.clear(); extraUserData.putAll(data); }
}
