package com.qq.e.comm.util;

import android.text.TextUtils;

/**
 * Stand-in for the GDT ad SDK (com.qq.e): its error, a code and a message.
 */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Why a load of posId under appId fails, or null when it can fill: GDT is ready once it has an
     * appId.
     */
    public static AdError check(String appId, String posId) {
        if (TextUtils.isEmpty(appId)) {
            return new AdError(1, "SDK not ready: appId is empty");
        }
        return TextUtils.isEmpty(posId) ? new AdError(2, "placement id is empty") : null;
    }
}
