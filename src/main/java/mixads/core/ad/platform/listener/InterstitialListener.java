/*
 * Events an interstitial ad reports upward, each with a message string.
 */
package mixads.core.ad.platform.listener;

/**
 * 插屏 平台广告回调
 */
public interface InterstitialListener {

    void onAdReady(String msg);

    void onAdShow(String msg);

    void onAdClose(String msg);

    void onAdClick(String msg);

    void onAdError(String msg);
}
