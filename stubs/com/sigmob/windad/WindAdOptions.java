package com.sigmob.windad;

/**
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad): the app's id and key that start the SDK.
 */
public class WindAdOptions {

    private final String appId;
    private final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
