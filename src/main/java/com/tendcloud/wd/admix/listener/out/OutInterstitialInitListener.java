/*
 * Interstitial events passed to the app; only onAdError carries a message.
 */
package com.tendcloud.wd.admix.listener.out;

/**
 * 插屏广告回调
 */
public interface OutInterstitialInitListener {

    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdError(String msg);
}
