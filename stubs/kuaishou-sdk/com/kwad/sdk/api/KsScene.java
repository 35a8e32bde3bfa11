// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api). Called members only.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.SplashAdExtraData;

public class KsScene {
    final long posId;
    int adNum = 1;

    KsScene(long posId) { this.posId = posId; }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) { scene = new KsScene(posId); }
        /**
         * Ignored here, as is setSplashExtraData.
         */
        public Builder screenOrientation(int orientation) { return this; }
        public Builder adNum(int num) { scene.adNum = num; return this; }
        public Builder setSplashExtraData(SplashAdExtraData data) { return this; }
        public KsScene build() { return scene; }
    }
}
