// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api). Called members only.
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    /**
     * These setters keep nothing here, while the SDK's object stores each flag.
     */
    public void setDisableRotateStatus(boolean disable) { }
    public void setDisableShakeStatus(boolean disable) { }
    public void setDisableSlideStatus(boolean disable) { }
}
