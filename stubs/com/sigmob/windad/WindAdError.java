package com.sigmob.windad;

import android.text.TextUtils;

/**
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad): an error, a code and a message.
 */
public class WindAdError {

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * Why a load of the request fails, or null when it can fill.
     */
    public static WindAdError check(WindAdRequest request) {
        if (WindAds.sharedAds().getOptions() == null) {
            return new WindAdError(1, "SDK not ready: WindAds.startWithOptions was not called");
        }
        return TextUtils.isEmpty(request.getPlacementId()) ? new WindAdError(2, "placement id is empty") : null;
    }

    @Override
    public String toString() {
        return "code:" + errorCode + ", message:" + message;
    }
}
