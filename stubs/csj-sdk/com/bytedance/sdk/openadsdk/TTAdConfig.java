// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk). Called members only.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;
    String appName;
    TTCustomController customController;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        /**
         * This stub keeps only app id, app name and custom controller; the SDK's builder keeps
         * every setting.
         */
        public Builder useTextureView(boolean use) { return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder useMediation(boolean use) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder customController(TTCustomController controller) { config.customController = controller; return this; }
        public Builder data(String data) { return this; }
        public TTAdConfig build() { return config; }
    }
}
