/*
 * Events a banner ad reports to the layer above, each with a message string.
 */
package ads.mix.sdk.core.listener;

/**
 * Banner 平台广告回调
 */
public interface BannerInitListener {

    void onAdReady(String msg);

    void onAdShow(String msg);

    void onAdClick(String msg);

    void onAdClose(String msg);

    void onAdError(String msg);
}
