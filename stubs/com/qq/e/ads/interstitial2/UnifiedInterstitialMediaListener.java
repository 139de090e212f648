package com.qq.e.ads.interstitial2;

/**
 * Stand-in for the GDT ad SDK (com.qq.e): the full-screen interstitial's video callbacks.
 */
public interface UnifiedInterstitialMediaListener {

    void onVideoComplete();
}
