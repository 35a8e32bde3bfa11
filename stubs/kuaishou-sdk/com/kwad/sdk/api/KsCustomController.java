// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api). Called members only.
package com.kwad.sdk.api;

import android.location.Location;

/** What the host lets the SDK read. */
public abstract class KsCustomController {
    public boolean canReadLocation() { return true; }
    public boolean canUseMacAddress() { return true; }
    public boolean canUseStoragePermission() { return true; }
    public boolean canReadInstalledPackages() { return true; }
    public boolean canUsePhoneState() { return true; }
    public boolean canUseOaid() { return true; }
    public String getMacAddress() { return ""; }
    public String getImei() { return ""; }
    public String getOaid() { return ""; }
    public Location getLocation() { return null; }
}
