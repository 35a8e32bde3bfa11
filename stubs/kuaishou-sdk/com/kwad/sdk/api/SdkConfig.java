// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api). Called members only.
package com.kwad.sdk.api;

public class SdkConfig {
    String appId;
    String appName;
    KsCustomController customController;
    KsInitCallback startCallback;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        /**
         * Ignored here, as is debug.
         */
        public Builder showNotification(boolean show) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder customController(KsCustomController controller) { config.customController = controller; return this; }
        public Builder setStartCallback(KsInitCallback callback) { config.startCallback = callback; return this; }
        public SdkConfig build() { return config; }
    }
}
