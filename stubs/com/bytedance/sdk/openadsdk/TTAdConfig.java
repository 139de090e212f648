package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): the settings TTAdSdk.init is
 * given.
 */
public class TTAdConfig {

    private final String appId;
    private final String appKey;

    private TTAdConfig(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private String appId;
        private String appKey;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * The stand-in logs nothing, in debug or not.
         */
        public Builder debug(boolean debug) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
