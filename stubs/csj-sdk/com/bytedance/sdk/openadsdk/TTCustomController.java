// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk). Called members only.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

/** What the host lets the SDK read. */
public abstract class TTCustomController {
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseWriteExternal() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseAndroidId() { return true; }
    public boolean alist() { return true; }
    public String getDevOaid() { return null; }
    public String getMacAddress() { return null; }
    public String getDevImei() { return null; }
    public IMediationPrivacyConfig getMediationPrivacyConfig() { return null; }
    public LocationProvider getTTLocation() { return null; }
}
