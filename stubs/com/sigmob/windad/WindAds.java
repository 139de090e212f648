package com.sigmob.windad;

import android.content.Context;

/**
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad): the SDK is ready once startWithOptions was
 * called.
 */
public class WindAds {

    private static final WindAds sharedAds = new WindAds();

    private WindAdOptions options;

    public static WindAds sharedAds() {
        return sharedAds;
    }

    /**
     * The stand-in logs nothing, in debug or not.
     */
    public void setDebugEnable(boolean debug) {
    }

    public void startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
    }

    /**
     * The options of the last start, or null before it.
     */
    public WindAdOptions getOptions() {
        return options;
    }
}
