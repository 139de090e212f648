/*
 * Splash events passed to the app, with no ready event; only onAdError carries text.
 */
package com.tendcloud.wd.admix.listener.out;

/**
 * 开屏广告回调
 */
public interface OutSplashInitListener {

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdError(String msg);
}
