// Stand-in for the GDT ad SDK's reward verification options (never sent: no network).
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    public static class Builder {
        public Builder setCustomData(String customData) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        /**
         * Drops the user id and custom data, which the real options keep.
         */
        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
