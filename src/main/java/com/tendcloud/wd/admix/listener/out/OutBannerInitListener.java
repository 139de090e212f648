/*
 * Banner events the SDK passes to the app; only onAdError carries a message.
 */
package com.tendcloud.wd.admix.listener.out;

/**
 * Banner广告回调
 */
public interface OutBannerInitListener {

    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdError(String msg);
}
