// Stand-in for the Kuaishou ad SDK's ad request (placement and options).
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    private int adNum = 1;

    public static class Builder {
        private final KsScene scene = new KsScene();

        /**
         * Ignores the placement id, which the real builder keeps to choose the ad slot it
         * requests.
         */
        public Builder(long posId) {
        }

        public Builder needShowMiniWindow(boolean show) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }

    int getAdNum() {
        return adNum;
    }
}
